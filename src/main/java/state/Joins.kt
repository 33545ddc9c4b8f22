/** Joins the shrunk names of Material 3's colour scheme (androidx.compose.material3.ColorScheme) that `state` reads. */
package state

import androidx.compose.material3.ColorScheme

fun ColorScheme.a() = surface
fun ColorScheme.d() = onPrimary
fun ColorScheme.e() = onBackground
fun ColorScheme.f() = primary
