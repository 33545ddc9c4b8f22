package app.util

import android.view.View
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.Flow

/** Helpers of the connect screen the shrinker merged under one name: view lookup and flow collection. */
object SharedUtils {
    /**
     * This returns null when no descendant of the view has the id.
     */
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    /** Hands each state of [flow] to [collector]; the null a state flow starts with is no state yet. */
    suspend fun <T : Any> collectFlow(flow: Flow<T?>, collector: suspend (T) -> Unit) =
        flow.collect { if (it != null) collector(it) }
}
