/**
 * Joins the shrunk names of Material 3's colour scheme (androidx.compose.material3.ColorScheme) that
 * `state` reads, and the constructor of a compiled suspend lambda under the name callers use.
 */
package state

import android.view.View

import androidx.compose.material3.ColorScheme

/**
 * Each letter returns one scheme colour; callers rely on this mapping, so changing one recolours
 * every use.
 */
fun ColorScheme.a() = surface
fun ColorScheme.d() = onPrimary
fun ColorScheme.e() = onBackground
fun ColorScheme.f() = primary

/** The error announcement effect; the compiled lambda's constructor takes its continuation last. */
fun ErrorEffect(view: View, message: String, @Suppress("UNUSED_PARAMETER") continuation: Any?) = AnnounceDelayedCoroutine(view, message)
