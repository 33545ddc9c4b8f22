package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The flow constructors of kotlinx.coroutines under the name the shrinker gave them, for the Java
 * callers: a state flow from its first value, a shared flow from its settings.
 */
object FlowFactory {
    /**
     * Both overloads are static for the Java callers, and the state flow ignores a set equal to
     * its value. With defaults 5 the shared flow gets replay 0, the given buffer and SUSPEND, and
     * a null overflow also means SUSPEND.
     */
    @JvmStatic
    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** [defaults] has a bit set for each argument left at its default: 1 replay, 2 buffer, 4 overflow. */
    @JvmStatic
    fun <T> create(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): MutableSharedFlow<T> =
        MutableSharedFlow(
            if (defaults and 1 != 0) 0 else replay,
            if (defaults and 2 != 0) 0 else extraBufferCapacity,
            if (defaults and 4 != 0 || onBufferOverflow == null) BufferOverflow.SUSPEND else onBufferOverflow,
        )
}
