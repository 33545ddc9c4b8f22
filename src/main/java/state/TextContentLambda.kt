/*
 * Holds text-content settings. Once invoked inside composition, it hands label, modifier, both
 * colors and placeholder to textContent.
 */
package state

import androidx.compose.runtime.Composable
import article.textContent
import modifier.Modifier

/**
 * Two Strings and two Long colors are declared in pairs, so swapping label with placeholder, or
 * one color with the other, still compiles.
 */
class TextContentLambda(
    private val label: String,
    private val modifier: Modifier,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val placeholder: String,
    // recomposition flags, applied by the Compose compiler
    private val maxLines: Int,
    private val bitmask: Int
) {
    @Composable
    operator fun invoke() {
        textContent(
            label, modifier, backgroundColor, contentColor, placeholder
        )
    }
}
