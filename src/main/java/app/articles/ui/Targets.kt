package app.articles.ui

import activities.ActivityTarget
import android.content.Context
import android.content.Intent
import app.article.buildTargetIntent

/** Opens [target]'s activity with the extras [extras] sets. */
fun Context.openTarget(target: ActivityTarget, extras: (Intent) -> Unit) = startActivity(buildTargetIntent(this, target, extras))
