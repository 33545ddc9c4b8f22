/** Joins the lifecycle-bound flow the connect screen collects to AndroidX Lifecycle. */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

object LifecycleFlows {
    /**
     * Collection stops when the lifecycle drops below state and starts anew each time it reaches
     * state again.
     */
    fun <T> flowWithLifecycle(flow: Flow<T>, lifecycle: Lifecycle, state: Lifecycle.State) = flow.flowWithLifecycle(lifecycle, state)
}
