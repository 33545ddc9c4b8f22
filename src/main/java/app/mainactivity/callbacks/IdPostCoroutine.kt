/*
 * Coroutine body that emits its stored id to ChannelHolder.refreshChannel each time it is invoked.
 */
package app.mainactivity.callbacks

import app.networkstate.ChannelHolder
import kotlinx.coroutines.CoroutineScope

class IdPostCoroutine(
    val id: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        ChannelHolder.refreshChannel.emit(id)
    }
}
