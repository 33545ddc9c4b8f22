/** Joins the shrunk names of Compose ui platform (androidx.compose.ui.platform) to the real API. */
package c2

import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection

/** The Android composition locals. */
object y0_2 {
    /**
     * Each read returns the library's own CompositionLocal, so callers use .current on it as
     * usual.
     */
    val a get() = LocalConfiguration
    val b get() = LocalContext
}

/** The platform composition locals, by their place in CompositionLocals.kt. */
object p1_2 {
    val e get() = LocalDensity
    val h get() = LocalFontFamilyResolver
    val k get() = LocalLayoutDirection
}

/** The disposal strategies of a ComposeView's composition (`ViewCompositionStrategy`). */
object z2_2 {
    /**
     * Disposes the composition when the view tree's lifecycle owner is destroyed, not when the
     * view is detached.
     */
    val b get() = androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
