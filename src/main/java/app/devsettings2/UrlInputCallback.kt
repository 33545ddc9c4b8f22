/*
 * Serves several roles chosen by index, reading its three untyped fields differently for each.
 * Index 0 treats them as a text callback, a validity callback and a Boolean state. Other indices
 * treat them as channel or coroutine objects for an undelivered element. Casts happen only inside
 * the branch that runs, so a wrongly typed field throws ClassCastException only then.
 */
package app.devsettings2

import channels.BufferedChannelBase
import channels.ChannelMarkers
import channelutil.UndeliveredElements
import coroutines.CoroutineExceptions
import errors.Errors
import runtime.MutableStateHolder
import kotlin.coroutines.CoroutineContext

/**
 * Callback that validates URL input for index 0 and handles undelivered channel elements otherwise.
 */
class UrlInputCallback(
    private val onTextChange: Any?,
    private val onValidityChange: Any?,
    private val validityState: Any?,
    private val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> invokeText(p1 as String)
            else -> handleError(p1 as Throwable)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invokeText(newText: String) {
        (onTextChange as (String) -> Unit)(newText)
        val state = validityState as MutableStateHolder<Boolean>
        state.value = !newText.startsWith("http://") && !newText.startsWith("https://")
        (onValidityChange as (Boolean) -> Unit)(state.value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleError(p1: Throwable) {
        when (index) {
            1 -> if (onTextChange !== ChannelMarkers.noValue) {
                (onValidityChange as BufferedChannelBase<*>).onUndeliveredElement
                Errors.fail(validityState)
            }
            else -> {
                // For indices other than 0 and 1, onTextChange is called with onValidityChange
                // through callCatching. A returned exception goes to the handler for the
                // validityState context, while null means nothing to report.
                val function = onTextChange as (Any?) -> Unit
                val context = validityState as CoroutineContext
                val exception = UndeliveredElements.callCatching(function, onValidityChange, null)
                if (exception != null) {
                    CoroutineExceptions.handle(context, exception)
                }
            }
        }
    }
}
