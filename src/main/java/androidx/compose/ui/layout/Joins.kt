/** Joins the shrunk names of Compose ui layout (androidx.compose.ui.layout) to the real API. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier

/** LayoutKt: the materializer that sets a layout node's modifier. */
object a_2 {
    fun j(modifier: Modifier) = materializerOf(modifier) as Function3<SkippableUpdater<Any>, Composer, Int, Unit>
}
