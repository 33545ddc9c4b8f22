package helpers

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

/** Helpers of the login screens the shrinker merged under one name: view lookup, screen tracking, lifecycle scope. */
object ViewHelpers {
    /**
     * Null when no child of the view has the id.
     */
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    /**
     * Forwards unchanged to util.ViewBindings.
     */
    fun trackScreen(key: String, screenPath: String) = util.ViewBindings.trackScreen(key, screenPath)

    /**
     * The scope is cancelled when the owner is destroyed.
     */
    fun lifecycleScopeOf(owner: LifecycleOwner) = owner.lifecycleScope
}
