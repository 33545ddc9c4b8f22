/*
 * Holds StyledText's arguments so a Composer can call StyledText again with the same text,
 * modifier, font and colour values.
 */
package state

import androidx.compose.ui.Modifier
import app.deeplink.ButtonComposables.updateChangedFlags
import runtime.Composer
import styled.StyledText

// Restart block that re-invokes StyledText with the captured arguments.
class StyledTextLambda(
    val text: String,
    val modifier: Modifier,
    val fontSize: Float,
    val fontStyle: Int,
    val color: Long,
    val compositeKeyChanged: Int,
    val defaultsFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int passed in is ignored. Bit 1 is always forced on in the stored changed flags before
     * they go through updateChangedFlags, while the defaults flags pass through unchanged.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        StyledText(
            text,
            modifier,
            fontSize,
            fontStyle,
            color,
            composer,
            updateChangedFlags(compositeKeyChanged or 1),
            defaultsFlags
        )
    }
}
