/*
 * Sets a semantics test tag on the receiver it is invoked with, chosen by kind. Kind 0 tags
 * "saveAndRestartButton", kind 1 does nothing, and every other kind tags "cancelButton".
 */
package app.devsettings2

import app.semantics.SemanticsPropertyReceiver
import app.semantics.SemanticsTagsKt

/**
 * Semantics lambdas that set a test tag on the receiver; [kind] 1 does nothing.
 */
class SemanticsTagLambda(private val kind: Int) : (Any?) -> Unit {

    /**
     * In the non-empty branches the receiver is cast to SemanticsPropertyReceiver, so any other
     * argument type throws a ClassCastException. Kind 1 never casts.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val receiver = o as SemanticsPropertyReceiver
                when (kind) {
                    0 -> SemanticsTagsKt.setTestTag(receiver, "saveAndRestartButton")
                    else -> SemanticsTagsKt.setTestTag(receiver, "cancelButton")
                }
            }
            1 -> {
            }
            else -> {
                val receiver = o as SemanticsPropertyReceiver
                when (kind) {
                    0 -> SemanticsTagsKt.setTestTag(receiver, "saveAndRestartButton")
                    else -> SemanticsTagsKt.setTestTag(receiver, "cancelButton")
                }
            }
        }
    }

    /**
     * Kind 0 serves the save-and-restart button and kind 2 the cancel button.
     */
    companion object {
        @JvmField
        val saveAndRestartTag = SemanticsTagLambda(0)

        @JvmField
        val cancelTag = SemanticsTagLambda(2)
    }
}
