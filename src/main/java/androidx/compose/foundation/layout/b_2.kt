/** Joins the shrunk name of Box's scope (androidx.compose.foundation.layout), which Compose keeps internal. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** BoxScopeInstance. */
object b_2 {
    object a {
        /**
         * align is a BoxScope member, so it can only be called inside BoxScopeInstance.
         */
        fun a(modifier: Modifier, alignment: Alignment) = with(BoxScopeInstance) { modifier.align(alignment) }
    }
}
