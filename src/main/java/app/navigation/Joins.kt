/** Joins the screen starts and navigation the login screens call under these names. */
package app.navigation

import android.content.Context
import android.content.Intent
import activities.ActivityTarget
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.article.buildTargetIntent

/**
 * The extras lambda fills the intent before startActivity sends it.
 */
fun Context.startTarget(target: ActivityTarget, extras: (Intent) -> Unit) = startActivity(buildTargetIntent(this, target, extras))

/**
 * Throws if the fragment is not hosted in a NavHost.
 */
fun Fragment.navController() = findNavController()
