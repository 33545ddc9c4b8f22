package app.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's view binding, made by [bind] from its view when first read; [ViewLifecycleObserver] drops it with each view. */
class FragmentViewBindingDelegate<T : ViewBinding>(
    fragment: Fragment,
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    var binding: T? = null

    init {
        // The observer is registered at construction, so the delegate must be created while the
        // fragment's lifecycle is readable.
        fragment.lifecycle.addObserver(ViewLifecycleObserver(fragment, this, 0))
    }

    /**
     * The binding is made lazily on first read and cached. requireView throws if this is read
     * while the fragment has no view.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef.requireView()).also { binding = it }
}

/**
 * Use this as a property delegate. Each read after the first returns the cached binding.
 */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T) = FragmentViewBindingDelegate(this, bind)
