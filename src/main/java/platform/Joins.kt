/** Joins Compose ui platform's composition locals (androidx.compose.ui.platform) under the names the files import from `platform`. */
package platform

import androidx.compose.ui.platform.LocalFocusManager

object Locals {
    /**
     * Hands out the local itself; its value is read with current inside composition.
     */
    val focusManager get() = LocalFocusManager
}

object PlatformLocals {
    val configuration get() = androidx.compose.ui.platform.LocalConfiguration
}
