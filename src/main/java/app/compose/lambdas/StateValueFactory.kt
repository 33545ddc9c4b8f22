/*
 * Builds values from a State: either list or grid content from the state's lambda, or an item
 * provider produced by the state's function, or the state's Boolean value, or a fresh Offset
 * copied from its packed value.
 */
package app.compose.lambdas

import foundation.AnimationSpec
import geometry.Offset
import kotlin.jvm.internal.Lambda
import lazygrid.GridIntervalContent
import lazylayout.ItemProvider
import runtime.State
import selection.SelectionDefaults

@Suppress("UNCHECKED_CAST")
class StateValueFactory(
    @JvmField val receiver: State<*>,
    @JvmField val kind: Int
) : Lambda<Any?>(0),
    Function0<Any?> {
    /**
     * The state is read each time invoke is called, so every call gives a value that reflects the
     * state's current contents.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ListStateHolder(this.receiver.value as Function1<Any?, Unit>)
            1 -> GridIntervalContent(this.receiver.value as Function1<Any?, Unit>)
            2 -> (this.receiver.value as Function0<Any?>).invoke() as ItemProvider
            3 -> this.receiver.value as Boolean
            4 -> Offset((this.receiver.value as Offset).packedValue)
            else -> {
                // The selection defaults are read but the value is not used.
                val handleAnimation: AnimationSpec = SelectionDefaults.handleAnimation
                Offset((this.receiver.value as Offset).packedValue)
            }
        }
    }
}
