package connect

import android.app.Activity
import androidx.annotation.RequiresApi
import at.penny.app.R

/** The login screen's slide transitions on Android 14 and later, where an activity sets them itself. */
@RequiresApi(34)
object TransitionHelper {
    /**
     * Opening: the entering activity runs slide_in while the one below runs stay.
     */
    fun applyOpenTransition(activity: Activity) =
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.slide_in, R.anim.stay)

    /**
     * Closing: the revealed activity runs stay while the leaving one runs slide_out.
     */
    fun applyCloseTransition(activity: Activity) =
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.stay, R.anim.slide_out)
}
