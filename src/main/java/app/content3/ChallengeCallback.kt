package app.content3

import app.connect.ConnectData
import app.connect.JoeUiUser
import app.connect.LoginViewModel
import app.webview.WebViewFragment
import android.os.VibrationEffect

/**
 * The callbacks of the login screens the shrinker merged into one class; [kind] selects whose: 3 the
 * connect screen's edited user, which replaces the user of the pending connect state; 10 the web
 * page's vibration of the given milliseconds.
 */
class ChallengeCallback(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = when (kind) {
        3 -> {
            val flow = (owner as LoginViewModel).submitFlow
            val user = value as JoeUiUser
            // Outside the confirm state the edit is dropped. userIncomplete is recomputed from the
            // edited user each time.
            flow.value = (flow.value as? ConnectData)?.copy(user = user, userIncomplete = !user.isValid) ?: flow.value
        }
        // value must be a Long of milliseconds; createOneShot throws for zero or negative
        // durations.
        10 -> (owner as WebViewFragment).vibrator.vibrate(VibrationEffect.createOneShot(value as Long, VibrationEffect.DEFAULT_AMPLITUDE))
        else -> throw IllegalArgumentException("no callback of kind $kind")
    }
}
