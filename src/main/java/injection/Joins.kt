/** Joins the graph lookup the feature components call to the app's graph, held by its application. */
package injection

import android.content.Context
import app.executor.ComposerUtils

/**
 * Any context reaches the graph through ComposerUtils.fromContext.
 */
fun Context.appComponent() = ComposerUtils.fromContext(this)
