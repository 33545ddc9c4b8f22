package app.article

import activities.ActivityTarget
import android.content.Context
import android.content.Intent

/** The intent that opens [target]'s activity in this app, its extras set by [extras]. */
fun buildTargetIntent(context: Context, target: ActivityTarget, extras: (Intent) -> Unit): Intent =
    Intent(Intent.ACTION_VIEW).setClassName(context.packageName, target.activityClassName).apply(extras)
