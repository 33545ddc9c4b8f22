/*
 * Moves the drag state to targetOffset in one step by passing dragBy the gap, targetOffset minus
 * the current offset.
 */
package datastore.flow

import gestures.DragScope

class DragOffsetLambda(
    val targetOffset: Float,
    val state: DragState,
) : suspend (DragScope) -> Unit {

    override suspend fun invoke(dragScope: DragScope) {
        val currentOffset = state.offsetHolder.getValue()
        val delta = targetOffset - currentOffset
        dragScope.dragBy(delta)
    }
}
