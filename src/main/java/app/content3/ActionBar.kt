/*
 * Renders a full-width call-to-action button for a content page, filled or outlined by kind.
 * ButtonText supplies its label and ContextAction handles its click.
 */
package app.content3

import android.content.Context
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import app.content.ContentPageButton
import app.theme.AppDimens

/**
 * Holds everything needed to draw one button; render must be called from composition.
 */
class ActionBar(
    private val modifier: Modifier,
    private val context: Context,
    private val navState: ContentPageButton,
    private val kind: Int,
) {
    // Kind 0 shows a filled button, any other kind an outlined one.
    @Composable
    fun render() {
        // Both branches use the same padding, full width and 53 dp minimum height. Kind 0 or 1 is
        // passed on so the label colour matches the button style. Clicking either button opens the
        // cancel dialog with the button's current link and confirmation.
        when (kind) {
            0 -> Button(
                onClick = ContextAction(context, navState, 0),
                modifier = modifier
                    .padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingMedium)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 53.dp),
                shape = MaterialTheme.shapes.large,
                content = { ButtonText(navState, 0).render(this) },
            )
            else -> OutlinedButton(
                onClick = ContextAction(context, navState, 1),
                modifier = modifier
                    .padding(horizontal = AppDimens.spacingLarge, vertical = AppDimens.spacingMedium)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 53.dp),
                shape = MaterialTheme.shapes.large,
                content = { ButtonText(navState, 1).render(this) },
            )
        }
    }
}
