/*
 * Suspending function that emits one stored interaction event into a mutable interaction source;
 * its scope argument is not used.
 */
package app.bridge

import coroutines.TaskScope
import interaction.InteractionEvent
import interaction.MutableInteractions

class ScrollSuspendLambda(
    val source: MutableInteractions,
    val event: InteractionEvent
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        source.emit(event)
    }
}
