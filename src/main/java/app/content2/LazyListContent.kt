/*
 * This maps a list index to a section composable, casting the section to the type that renderer
 * takes. A section of the wrong type throws ClassCastException when the lambda runs during
 * composition. Some indices share a renderer: 7 and 8 both draw the coins card, and 9 and 10 both
 * draw a content item. Any index outside 0 to 16, including a negative one, falls through to the
 * logout content.
 */
package app.content2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deeplink.ButtonComposables
import app.deeplink.renderAccountWidgetLoggedIn
import app.components.SectionComposables
import app.content.AccountWidgetLoggedIn
import app.content.AccountWidgetLoggedOut
import app.content.AccountWidget as CoinsCard
import app.content.ContentCardList
import app.content.ContentContainer
import app.content.ItemModel as ContentElementCard
import app.content.ContentSection as ContentItem
import app.content.ContentPageButton
import app.content.ContentPageText
import app.content.ContentSection
import content.Spacer as ContentSpacer
import app.content.Headline
import app.content.ImageSlider
import app.content.ListTitle
import app.content.MenuItemDestructive as LogoutContent
import app.content.LoyaltyCardLoggedIn
import app.content.LoyaltyCardLoggedOut
import domain.ButtonKind
import app.executor.ComposerUtils
import app.logs.UiHelpers
import datastore.flow.TextComposables
import app.theme.AppDimens
import app.widgets.ViewBindings

// Content of a lazy list item; the index selects which section composable is shown.
@Suppress("LongMethod")
internal fun LazyListContent(
    data: ContentSection,
    index: Int,
): @Composable LazyItemScope.() -> Unit = {
    when (index) {
        // Index 0 draws the logged-in account widget, and index 1 the logged-out one.
        0 -> ButtonComposables.renderAccountWidgetLoggedIn(data as AccountWidgetLoggedIn)

        1 -> ComposerUtils.renderAccountWidgetLoggedOut(data as AccountWidgetLoggedOut)

        // The height is taken from the section as a plain number in dp, so a height of 24 gives
        // 24.dp.
        2 -> Spacer(Modifier.height((data as ContentSpacer).height.dp))

        // Indices 3 and 4 split the loyalty card into its logged-in and logged-out forms.
        3 -> ViewBindings.renderLoyaltyCardLoggedIn(data as LoyaltyCardLoggedIn)

        4 -> ComposerUtils.LoyaltyCardCompose(data as LoyaltyCardLoggedOut)

        5 -> {
            val listTitle = data as ListTitle
            SectionComposables.renderListTitle(listTitle.title, listTitle.link)
        }

        // The list is passed by named argument to the content cards renderer.
        6 -> ComposerUtils.renderContentCards(contentCardList = data as ContentCardList)

        7 -> UiHelpers.renderCoinsCard(data as CoinsCard)

        8 -> UiHelpers.renderCoinsCard(data as CoinsCard)

        9 -> UiHelpers.renderContentItem(data as ContentElementCard)

        10 -> UiHelpers.renderContentItem(data as ContentElementCard)

        // Only the container's items are passed, not the container itself.
        11 -> UiHelpers.renderContentList((data as ContentContainer).items)

        // ContentItem is an alias of ContentSection, so this cast accepts any section.
        12 -> ViewBindings.renderContentItemCard(data as ContentItem)

        13 -> {
            // Three sides get defaultPadding and the bottom gets the smaller secondaryPadding, so
            // the headline sits closer to the content below it.
            val containerModifier =
                Modifier.padding(
                    start = AppDimens.defaultPadding,
                    top = AppDimens.defaultPadding,
                    end = AppDimens.defaultPadding,
                    bottom = AppDimens.secondaryPadding,
                )
            // The Column exists to carry the padding around the single headline row.
            Column(modifier = containerModifier) {
                UiHelpers.renderItemRow(data as Headline)
            }
        }

        14 -> SectionComposables.renderImageSlider(data as ImageSlider)

        15 -> {
            val text = (data as ContentPageText).text
            // The text gets 16dp on each side and 8dp on top, with no bottom padding, and fills
            // the item's width.
            val contentPaddingHorizontal = 16.dp
            TextComposables.Text(
                text,
                Modifier
                    .padding(
                        start = contentPaddingHorizontal,
                        top = 8.dp,
                        end = contentPaddingHorizontal,
                    )
                    .fillMaxWidth(),
            )
        }

        16 -> {
            // The section wraps a button model, and that model's style picks the renderer.
            val button = data as ContentPageButton
            // A primary button is drawn filled, a secondary one outlined.
            when (button.button.style) {
                ButtonKind.PRIMARY -> UiHelpers.renderClickableItem(button = button)

                ButtonKind.SECONDARY -> UiHelpers.renderItemWithAction(button = button)
            }
        }

        else -> UiHelpers.renderLogoutContent(data as LogoutContent)
    }
}
