package digital.riag.appsolution.contentpage.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.article4.Article
import app.components.SectionComposables
import app.article3.ArticleActionLambda
import app.content.AccountWidgetLoggedIn
import app.content.ArticleItem
import app.content.AccountWidgetLoggedOut
import app.content.CodeVoucherInput
import app.content.ContentCardList
import app.content.ContentContainer
import app.content.ContentPageButton
import app.content.ContentPageText
import app.content.ContentSection
import app.content.Headline
import app.content.HorizontalArticleList
import app.content.ImageSlider
import app.content.ListTitle
import app.content.LoggedIn
import app.content.LoggedOut
import app.content.LoyaltyCardLoggedIn
import app.content.LoyaltyCardLoggedOut
import app.content.MenuItemDefault
import app.content.MenuItemDestructive
import app.content.ServiceBanner
import app.content.VoucherList
import app.content2.ContentPageSuccessScreenConfig
import app.content2.StepClickLambda
import app.content2.LaunchActivityAction
import app.content2.LazyItemRenderer
import app.content2.LazyListContent
import app.theme.AppDimens
import app.theme.MyTheme
import app.cart.QuantityChange
import content.Spacer
import digital.riag.appsolution.models.response.ScrollOrientation
import images.ComposeUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The sections of a loaded content page in one list that is pulled down to refresh. Each section
 * is drawn by the list item of its kind ([LazyListContent], or [LazyItemRenderer] for those that
 * need the page's callbacks); voucher lists open the voucher detail.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ContentPageScreen(
    refreshing: Boolean,
    category: Boolean,
    contentPageItems: List<ContentSection>,
    onRefresh: () -> Unit,
    shoppingCartEnabled: Boolean,
    hideMenu: Boolean,
    accessibilityEnabled: Boolean,
    onLogout: () -> Unit,
    onFavoriteClicked: (String, Boolean) -> Unit,
    updateShoppingListQuantity: (Article, QuantityChange) -> Unit,
    showSnackBar: (String) -> Unit,
    updateCartQuantity: (Article, QuantityChange) -> Unit,
    voucherUpdate: (Boolean, String) -> Unit,
    onServiceBannerServiceClicked: () -> Unit,
    onServiceBannerTimeslotClicked: () -> Unit,
    onAddCodeVoucherClicked: (String) -> Unit,
    resetCodeVoucherState: () -> Unit,
    state: LazyListState,
    scope: CoroutineScope,
) {
    // Positional: five arguments are () -> Unit and two are quantity callbacks, so swapping them
    // compiles silently. The order also differs from the parameter list. A new config is built on
    // every recomposition.
    val config = ContentPageSuccessScreenConfig(
        category, shoppingCartEnabled, hideMenu, onLogout, updateShoppingListQuantity, updateCartQuantity, voucherUpdate,
        showSnackBar, onServiceBannerServiceClicked, onServiceBannerTimeslotClicked, resetCodeVoucherState,
        onAddCodeVoucherClicked, onRefresh, onFavoriteClicked,
    )
    // onRefresh runs on release past the threshold, and the indicator keeps spinning until the
    // caller passes refreshing = false.
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
    // The modifier sits on the Box around the list so it gets the list's nested scroll at the top.
    Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        LazyColumn(Modifier.fillMaxSize(), state, PaddingValues(bottom = AppDimens.spacing)) {
            // Each branch of section adds exactly one item and none has a key, so items are
            // matched by position. Inserting a section moves remembered state to its neighbour.
            contentPageItems.forEach { section -> section(section, config, accessibilityEnabled) }
        }
        // Declared after the list so it draws on top.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

private fun LazyListScope.section(section: ContentSection, config: ContentPageSuccessScreenConfig, accessibilityEnabled: Boolean) {
    // The first matching branch wins. The number picks the LazyListContent variant. 10 is unused,
    // and 12 takes every kind not listed, including new ones. A ContentCardList in any orientation
    // but HORIZONTAL goes to renderer 3.
    when (section) {
        is AccountWidgetLoggedIn -> item(content = LazyListContent(section, 0))
        is AccountWidgetLoggedOut -> item(content = LazyListContent(section, 1))
        is Spacer -> item(content = LazyListContent(section, 2))
        is LoyaltyCardLoggedIn -> item(content = LazyListContent(section, 3))
        is LoyaltyCardLoggedOut -> item(content = LazyListContent(section, 4))
        is ListTitle -> item(content = LazyListContent(section, 5))
        is ContentCardList ->
            if (section.scrollOrientation == ScrollOrientation.HORIZONTAL) item(content = LazyListContent(section, 6))
            else item(content = LazyItemRenderer(3, section, config))
        is LoggedIn -> item(content = LazyListContent(section, 7))
        is LoggedOut -> item(content = LazyListContent(section, 8))
        is MenuItemDefault -> item(content = LazyListContent(section, 9))
        is MenuItemDestructive -> item(content = LazyItemRenderer(0, section, config))
        is ContentContainer -> item(content = LazyListContent(section, 11))
        is Headline -> item(content = LazyListContent(section, 13))
        // A screen reader reads the slider's images one by one, so they don't move on by themselves.
        is ImageSlider ->
            if (accessibilityEnabled) item { SectionComposables.renderImageSlider(section, autoScroll = false) }
            else item(content = LazyListContent(section, 14))
        is ContentPageText -> item(content = LazyListContent(section, 15))
        is ContentPageButton -> item(content = LazyListContent(section, 16))
        is CodeVoucherInput -> item(content = LazyItemRenderer(1, section, config))
        is ServiceBanner -> item(content = LazyItemRenderer(2, section, config))
        is VoucherList -> item { voucherList(section, config) }
        is ArticleItem -> item { articleRow(section, config) }
        is HorizontalArticleList -> item {
            // A LazyRow gives its children unbounded width, so each row gets a fixed 320.dp. Each
            // article is wrapped in a fresh ArticleItem, which the stepper's callback then
            // receives.
            LazyRow { items(section.articles) { Box(Modifier.width(320.dp)) { articleRow(ArticleItem(it), config) } } }
        }
        else -> item(content = LazyListContent(section, 12))
    }
}

/**
 * An article with its shopping list quantity control: adding puts it on the list, the stepper's
 * plus and minus step it ([StepClickLambda]); a tap opens its detail.
 */
@Composable
private fun articleRow(section: ArticleItem, config: ContentPageSuccessScreenConfig) {
    val article = section.article
    // StepClickLambda gets 0 only when the new quantity exceeds the listed one. 3 against 2 gives
    // 0, while 2 against 2 gives 1, so an unchanged quantity counts with decreases.
    app.deeplink.ArticleItem(
        article,
        onClick = ArticleActionLambda(LocalContext.current, article, 0),
        onQuantityChange = { changed, quantity -> StepClickLambda(if (quantity > changed.shoppingListQuantity) 0 else 1, section, config)(changed) },
        onShowMessage = config.showSnackBar,
    )
}

/** The vouchers of a list side by side, each opening the voucher detail at its place (or the login, if the list needs one). */
@Composable
private fun voucherList(list: VoucherList, config: ContentPageSuccessScreenConfig) {
    // Read here because clickable's lambda is not composable and cannot read LocalContext.
    val context = LocalContext.current
    LazyRow(contentPadding = PaddingValues(horizontal = AppDimens.defaultPadding), horizontalArrangement = Arrangement.spacedBy(AppDimens.gap)) {
        // The index and the whole list go to LaunchActivityAction, so the detail opens at this
        // voucher.
        itemsIndexed(list.vouchers) { index, voucher ->
            Card(Modifier.width(160.dp).clickable(onClick = LaunchActivityAction(list, context, index, list.vouchers, config))) {
                Column {
                    // At the card's full 160.dp width, 4:3 gives a 120.dp tall image; Crop cuts
                    // what overflows.
                    ComposeUtils.image(voucher.image, Modifier.fillMaxWidth().aspectRatio(4f / 3f), ContentScale.Crop)
                    // Titles longer than two lines are cut, since Text's default overflow clips.
                    Text(voucher.title, Modifier.padding(AppDimens.gap), style = MyTheme.typography.contentCardTitle, maxLines = 2)
                }
            }
        }
    }
}
