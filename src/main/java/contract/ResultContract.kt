package contract

import android.content.Intent
import app.tasks.ConfigHolder
import state.ContentPageFragment

/**
 * Turns an input into an [Intent] to launch and parses the result that comes back.
 */
abstract class ResultContract {

    /**
     * Creates the intent to launch for the given [input].
     */
    abstract fun createIntent(context: ContentPageFragment, input: Any?): Intent

    /**
     * Converts the result code and the returned intent into the output.
     */
    abstract fun parseResult(resultCode: Int, intent:  Intent?): Any?

    /**
     * Returns a result that is available without launching anything, or `null`
     * when the intent has to be launched.
     */
    open fun getSynchronousResult(context: ContentPageFragment, input: Any?): ConfigHolder? {
        return null
    }
}
