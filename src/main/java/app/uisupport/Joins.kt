/** Joins Material's icons and the restart flags of the design system under the names the files import from `app.uisupport`. */
package app.uisupport

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import app.deeplink.ButtonComposables

object UiSupport {
    /** The icon leading a search field. */
    fun defaultIcon() = Icons.Filled.Search
    /**
     * The flags are handed on unchanged.
     */
    fun updateChangedFlags(flags: Int) = ButtonComposables.updateChangedFlags(flags)
}
