/*
 * Captures ArticleText's arguments, including its click handler, so that a Composer can run the
 * same ArticleText call again later.
 */
package state

import article.ArticleText
import androidx.compose.ui.Modifier
import app.deeplink.ButtonComposables.updateChangedFlags
import runtime.Composer

// Restart block that re-invokes ArticleText with the captured arguments.
class TextLambda(
    val text: String,
    val style: Modifier,
    val fontSize: Float,
    val color: Long,
    val onClick: () -> Unit,
    val changed: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The style field fills ArticleText's modifier slot. The changed flags get bit 1 forced on
     * before updateChangedFlags, and the Int argument is unused.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        ArticleText(
            text = text,
            modifier = style,
            fontSizeSp = fontSize,
            fontColor = color,
            onClick = onClick,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
