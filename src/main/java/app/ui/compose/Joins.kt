@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

/** Joins Compose foundation layout (androidx.compose.foundation.layout) under the names the files import from `app.ui.compose`. */
package app.ui.compose

typealias Arrangement = androidx.compose.foundation.layout.Arrangement

/** Row's scope. */
object r1_2 {
    /**
     * RowScopeInstance is internal to foundation. The suppressions at the top of this file let
     * this line compile.
     */
    val a: androidx.compose.foundation.layout.RowScope = androidx.compose.foundation.layout.RowScopeInstance
}

/** A weighted child of a row. */
fun androidx.compose.foundation.layout.RowScope.a(modifier: androidx.compose.ui.Modifier, weight: Float, fill: Boolean) =
    with(this) { modifier.weight(weight, fill) }
