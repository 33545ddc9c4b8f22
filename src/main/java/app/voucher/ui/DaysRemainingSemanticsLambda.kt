/*
 * Applies one of two semantics setups to a SemanticsPropertyReceiver, picked by value; the
 * companion holds one shared instance per value.
 */
package app.voucher.ui

import kotlin.jvm.internal.Lambda
import app.semantics.SemanticsPropertyReceiver
import app.semantics.SemanticsTagsKt
import app.semantics.SemanticsTestTagsKt

class DaysRemainingSemanticsLambda(val value: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        // Value 0 sets the daysRemaining test tag and 1 applies defaults, both returning Unit; any
        // other value, like emptyInstance's 2, leaves the receiver untouched and returns null.
        when (this.value) {
            0 -> {
                val receiver = obj as SemanticsPropertyReceiver
                SemanticsTagsKt.testTag(receiver, "daysRemaining")
                return Unit
            }
            1 -> {
                val receiver = obj as SemanticsPropertyReceiver
                SemanticsTestTagsKt.applyDefaults(receiver)
                return Unit
            }
            else -> return null
        }
    }

    companion object {
        @JvmField
        val testTagInstance = DaysRemainingSemanticsLambda(0)

        @JvmField
        val defaultsInstance = DaysRemainingSemanticsLambda(1)

        @JvmField
        val emptyInstance = DaysRemainingSemanticsLambda(2)
    }
}
