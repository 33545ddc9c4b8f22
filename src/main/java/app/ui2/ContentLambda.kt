/*
 * Holds the arguments of an article text composable so Compose can call it again on recomposition.
 * It forwards them to ArticleItem or ArticlePreview. Compose calls it through Function2 as invoke,
 * which delegates to content, and content picks the target from variant. Visibility checks are
 * suppressed for the whole file so it can call updateChangedFlags, which is internal to the
 * Compose runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import article.ArticleItem
import article.ArticlePreview
import kotlin.jvm.internal.Lambda

/**
 * Restart block that re-invokes one of two composables with the captured arguments;
 * [variant] 0 selects [ArticleItem], any other value [ArticlePreview].
 */
class ContentLambda(
    val text: String,
    val color: Long,
    val modifier: Modifier,
    val fontSize: Long,
    val fontStyle: FontStyle?,
    val fontWeight: FontWeight?,
    val fontFamily: FontFamily?,
    val textAlign: TextAlign?,
    val maxLines: Int,
    val style: TextStyle,
    val changedFlags: Int,
    val defaultFlags: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Ignores its changed argument and uses changedFlags captured at construction. ORing in 1 sets
     * the lowest bit, which Compose reads as a request to recompose even when the arguments are
     * unchanged.
     */
    fun content(composer: Composer, changed: Int) {
        val variant = this.variant
        val flags = changedFlags
        // Variant 0 calls ArticleItem, and every other value, including negatives, calls
        // ArticlePreview.
        when (variant) {
            0 -> {
                ArticleItem(text, color, modifier, fontSize, fontStyle, fontWeight, fontFamily, textAlign, maxLines, style, composer, updateChangedFlags(flags or 1), defaultFlags)
                return
            }
            else -> {
                ArticlePreview(text, color, modifier, fontSize, fontStyle, fontWeight, fontFamily, textAlign, maxLines, style, composer, updateChangedFlags(flags or 1), defaultFlags)
                return
            }
        }
    }

    /**
     * Both branches make the same call, so variant only takes effect inside content.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> content(composer, changed)
            else -> content(composer, changed)
        }
    }
}
