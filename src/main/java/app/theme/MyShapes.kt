/*
 * Wraps Material shapes in the app's own theme value type.
 */
package app.theme

import androidx.compose.material.Shapes

data class MyShapes(
    val material: Shapes
)
