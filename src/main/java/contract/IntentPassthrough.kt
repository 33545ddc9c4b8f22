package contract

import android.content.Intent
import result.IntentResult
import state.ContentPageFragment

/**
 * A [ResultContract] whose input is the [Intent] to launch; the outcome is wrapped in an [IntentResult].
 */
class IntentPassthrough : ResultContract() {
    override fun createIntent(context: ContentPageFragment, input: Any?): Intent {
        // The input must be an Intent; any other type throws ClassCastException.
        return input as Intent
    }

    override fun parseResult(resultCode: Int, intent:  Intent?): Any? {
        // The result code and the intent are passed through unchanged, and the intent may be null.
        return  IntentResult(resultCode, intent)
    }
}
