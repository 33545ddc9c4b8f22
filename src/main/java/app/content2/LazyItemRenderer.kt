/*
 * This builds the composable content for one lazy-list entry. It casts the section to the type
 * that the index calls for and passes it, with callbacks taken from the config, to a renderer.
 * Index 0 is the logout item, 1 is the code voucher input and 2 is the service banner; every other
 * index is a content card list. A section of the wrong type throws ClassCastException when the
 * lambda runs during composition.
 */
package app.content2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.SectionComposables
import app.content.CodeVoucherInput
import app.content.ContentCardList
import app.content.ContentSection
import app.content.MenuItemDestructive as LogoutContent
import app.content.ServiceBanner
import app.logs.UiHelpers
import app.theme.AppDimens
import app.widgets.ViewBindings

// Content of a lazy list item or sticky header; the index selects how the section is shown.
internal fun LazyItemRenderer(
    index: Int,
    item: ContentSection,
    state: ContentPageSuccessScreenConfig,
): @Composable LazyItemScope.() -> Unit = {
    when (index) {
        0 -> UiHelpers.renderLogoutItem(item as LogoutContent, state.onLogout)
        1 -> {
            val input = item as CodeVoucherInput
            // The reset and add callbacks come from the config, so this renderer holds no state of
            // its own.
            SectionComposables.renderCodeVoucherInput(
                input.title,
                input.codeVoucherState,
                state.resetCodeVoucherState,
                state.onAddCodeVoucherClicked,
            )
        }

        2 -> {
            // The cast is used only as a type check; the banner itself is not passed on, only the
            // two click callbacks.
            item as ServiceBanner
            ViewBindings.renderServiceBanner(
                state.onServiceBannerServiceClicked,
                state.onServiceBannerTimeslotClicked,
            )
        }

        else -> {
            // A category list gets secondaryPadding, any other list gets defaultPadding, and the
            // same flag is also passed to the renderer.
            val isCategory = state.isCategory
            UiHelpers.renderContentCardList(
                if (isCategory) {
                    Modifier.padding(horizontal = AppDimens.secondaryPadding)
                } else {
                    Modifier.padding(horizontal = AppDimens.defaultPadding)
                },
                item as ContentCardList,
                isCategory,
            )
        }
    }
}
