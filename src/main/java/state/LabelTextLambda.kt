/*
 * Stores a label's text, enabled flag and size, so that invoking the object inside composition
 * draws it through labelText with those values.
 */
package state

import androidx.compose.runtime.Composable
import article.labelText

class LabelTextLambda(
    private val text: String,
    private val enabled: Boolean,
    private val size: Float,
    // recomposition flags, applied by the Compose compiler
    private val bitmask: Int,
    private val bitmask2: Int
) {
    @Composable
    operator fun invoke() {
        labelText(text, enabled, size)
    }
}
