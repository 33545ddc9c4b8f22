/*
 * Renders one content card with a modifier and weight, choosing the helper by kind: 0 uses
 * UiHelpers.renderContentCardItem and any other value uses UiHelpers.renderContentCard.
 */
package app.content3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.ContentCard
import app.logs.UiHelpers

class SectionContent(
    private val modifier: Modifier,
    private val item: ContentCard,
    private val weight: Float,
    private val flags: Int,
    private val index: Int,
    private val kind: Int,
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> UiHelpers.renderContentCardItem(modifier, item, weight)
            else -> UiHelpers.renderContentCard(modifier, item, weight)
        }
    }
}
