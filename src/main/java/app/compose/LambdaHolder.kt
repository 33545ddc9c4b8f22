/*
 * Wraps a ValueState and interprets its current value according to kind. Kind 0 writes the value
 * as a float into a DrawScope. Kind 1 applies it as a Float function. Any other kind calls it as a
 * callback for a LongValue argument. The state is read on every call, so later changes to its
 * value take effect.
 */
package app.compose

import geometry.LongValue
import graphics.DrawScope
import runtime.ValueState

class LambdaHolder(
    private val state: ValueState,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Only kind 2 passes the long on, wrapped again in a LongValue. Kind 3 and all other kinds
     * call a no-argument function and drop it.
     */
    fun invokeCallback(l: Long) {
        when (kind) {
            2 -> {
                (state.value as (Any?) -> Any?).invoke(LongValue(l))
            }
            3 -> {
                (state.value as () -> Unit).invoke()
            }
            else -> {
                (state.value as () -> Unit).invoke()
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as DrawScope
                val floatValue = (state.value as Number).toFloat()
                scope.setFloat(floatValue)
                Unit
            }
            1 -> {
                // Any Number is accepted and narrowed to Float; for example, a Double 1.5 becomes
                // 1.5f.
                val floatValue = (p1 as Number).toFloat()
                (state.value as (Float) -> Float).invoke(floatValue)
            }
            // Kinds 2 and 3 and the fallback branch all unwrap a LongValue argument and return
            // Unit, whatever the callback returns.
            2 -> {
                invokeCallback((p1 as LongValue).value)
                Unit
            }
            3 -> {
                invokeCallback((p1 as LongValue).value)
                Unit
            }
            else -> {
                invokeCallback((p1 as LongValue).value)
                Unit
            }
        }
    }
}
