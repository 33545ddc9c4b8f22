/*
 * Runs the network state collector each time the view lifecycle reaches STARTED and cancels it on
 * stop, so reloads happen only then.
 */
package app.storefinder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleCollector(private val fragment: StoreFinderFragment) {
    suspend operator fun invoke(scope: CoroutineScope){
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NetworkStateCollector(fragment).invoke(this)
        }
    }
}
