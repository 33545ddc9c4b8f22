/*
 * A function object that finishes whichever activity it is invoked with.
 */
package app.shoppinglist2

import android.app.Activity

internal object FinishActivity : (Activity) -> Unit {
    override fun invoke(activity: Activity) = activity.finish()
}
