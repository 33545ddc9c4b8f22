/*
 * Fills an Intent from a Uri, and the mode picks which extra is written.
 */
package app.mainactivity.callbacks

import android.content.Intent
import android.net.Uri

class IntentExtrasInitializer(
    val uri: Uri,
    val mode: Int,
) : (Intent) -> Unit {

    override fun invoke(input: Intent) {
        when (mode) {
            0 -> {
                input.putExtra("URL", uri.toString())
            }
            else -> {
                // Any nonzero mode writes only the last path segment, falling back to an empty
                // string when the Uri has none.
                input.putExtra("TERM", uri.lastPathSegment.orEmpty())
            }
        }
    }
}
