/*
 * Clears a fragment's view binding each time the fragment's view is destroyed. When onCreate is
 * delivered, it watches the view lifecycle owner LiveData and attaches an observer to each new
 * view lifecycle. When that lifecycle ends, the delegate's binding is set to null so the old views
 * are not kept. Observing with the fragment as owner ties the watch to the fragment's own
 * lifetime.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty

class ViewLifecycleObserver(
    private val fragment: Fragment,
    private val property: ReadOnlyProperty<*, *>,
    private val kind: Int
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
       if(kind==0) {
         // The cast throws ClassCastException if property is not a FragmentViewBindingDelegate.
         val delegate = property as FragmentViewBindingDelegate<*>
         fragment.viewLifecycleOwnerLiveData.observe(
             fragment,
             Observer { viewLifecycleOwner ->
                 viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                     override fun onDestroy(owner: LifecycleOwner) {
                         delegate.binding = null
                     }
                 })
             }
         )
        }
        else
        {
            val delegate = property as FragmentViewBindingDelegate<*>
            fragment.viewLifecycleOwnerLiveData.observe(
                fragment,
                Observer { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            delegate.binding = null
                        }
                    })
                }
            )
        }
    }
}
