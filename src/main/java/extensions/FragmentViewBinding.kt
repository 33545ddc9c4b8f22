package extensions

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The binding of the fragment's view, made by [bind] when first read for a view and made again for a new view. */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T) = object : ReadOnlyProperty<Fragment, T> {
    // Compared by identity to notice that the fragment has a new view.
    private var view: View? = null
    private lateinit var binding: T

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Throws before the view is created or after it is destroyed.
        val current = thisRef.requireView()
        if (current !== view) {
            // The binding is stored before the view, so a bind that throws is tried again on the
            // next read.
            binding = bind(current)
            view = current
        }
        return binding
    }
}
