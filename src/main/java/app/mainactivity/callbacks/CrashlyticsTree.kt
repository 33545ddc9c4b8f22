/*
 * A Timber tree that reports every log whose priority is neither VERBOSE nor DEBUG as a non-fatal
 * Crashlytics exception, with priority, tag and message attached as custom keys.
 */
package app.mainactivity.callbacks

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class CrashlyticsTree: Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.VERBOSE && priority != Log.DEBUG) {
            FirebaseCrashlytics.getInstance().apply {
                // The keys are set before recording so they go with this report. A null tag is
                // stored as an empty string.
                setCustomKey("priority", priority.toString())
                setCustomKey("tag", tag.orEmpty())
                setCustomKey("message", message)
                if (t == null) {
                    // Without a throwable, the message is wrapped in a new Exception so it still
                    // shows up as a report.
                    recordException(Exception(message))
                } else {
                    recordException(t)
                }
            }
        }
    }
}
