package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.analytics.Event
import app.article4.Article
import app.article5.ArticleDetailState
import app.article5.ErrorState
import app.article5.LoadingState
import app.article5.SemanticsBlockLambda
import app.article5.SuccessState
import app.article6.ArticleInfo
import app.article6.renderArticleInfo
import app.cart.QuantityChange
import app.deeplink.ButtonComposables
import app.exception.NetworkException
import app.theme.AppDimens
import app.theme.MyTheme
import at.penny.app.R
import state.showArticleQuantity

/** The article detail screen and the page its events are reported from. */
object ComposeUtils {
    /** The analytics page [pageName] of the section [pageType]. */
    fun trackingOrigin(pageName: String, pageType: String) = Event(pageType, pageName)

    /**
     * The detail of [article]: its image, name, price and availability, the shopping list's add
     * button or the cart's quantity control, and its further information.
     */
    @Composable
    fun ArticleDetailScreen(
        article: ArticleDetailState,
        isTrilaunaTheme: Boolean,
        isNewG: Boolean,
        onFavoriteClick: (Boolean, String) -> Unit,
        onAddItem: (Article, QuantityChange) -> Unit,
        onTrackingEvent: (Article, QuantityChange) -> Unit,
        onNavigateBack: () -> Unit,
        onRetry: () -> Unit,
    ) {
        // The back button sits in the top bar in every state, so the user can leave while loading
        // or after an error.
        Scaffold(topBar = {
            TopAppBar(title = {}, navigationIcon = {
                IconButton(onNavigateBack) { Icon(Icons.Filled.ArrowBack, stringResource(R.string.navigate_back)) }
            })
        }) { padding ->
            Box(Modifier.padding(padding).fillMaxSize()) {
                // Each state replaces the whole body. LoadingState is a single object, hence no
                // is-check.
                when (article) {
                    is SuccessState -> ArticleDetailContent(article, onAddItem, onTrackingEvent)
                    LoadingState -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    is ErrorState -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Only a NetworkException counts as offline; every other error gets the
                        // generic texts.
                        val offline = article.error is NetworkException
                        Text(stringResource(if (offline) R.string.error_offline_title else R.string.error_generic_title), style = MyTheme.typography.title2)
                        Text(stringResource(if (offline) R.string.error_offline_subtitle else R.string.error_generic_subtitle))
                        // Retry is offered for both kinds of error.
                        TextButton(onRetry) { Text(stringResource(R.string.error_retry)) }
                    }
                }
            }
        }
    }

    @Composable
    private fun ArticleDetailContent(
        state: SuccessState,
        onAddItem: (Article, QuantityChange) -> Unit,
        onTrackingEvent: (Article, QuantityChange) -> Unit,
    ) {
        val article = state.article
        // One draft per composition is handed to both the shopping list and the cart callbacks.
        val draft = article.toDraft()
        Column(
            Modifier.fillMaxSize().semantics(properties = SemanticsBlockLambda.DefaultInstance).verticalScroll(rememberScrollState()).padding(AppDimens.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacingS),
        ) {
            // A fixed height of 240 dp, whatever the image's own aspect ratio.
            images.ComposeUtils.image(article.image, Modifier.fillMaxWidth().height(240.dp))
            Text(article.name, style = MyTheme.typography.title1)
            article.brand?.let { ButtonComposables.BodyText(it, testTagPostfix = "articleBrand") }
            ButtonComposables.BodyText(article.pieceDescription, testTagPostfix = "pieceDescription")
            ArticleInfo(article)
            article.depositInfo?.let { ButtonComposables.BodyText(it, Modifier.semantics(properties = SemanticsBlockLambda.DepositInfoInstance)) }
            // Both controls can show together when both features are on.
            if (state.isShoppingListEnabled) {
                // Remembered inside the if, so it resets to collapsed when the shopping list is
                // switched off and on again.
                val expanded = remember { mutableStateOf(false) }
                ButtonComposables.ShoppingListButton(
                    article.shoppingListQuantity,
                    expanded.value,
                    onIncrement = { onAddItem(draft, QuantityChange.Increase) },
                    onDecrement = { onAddItem(draft, QuantityChange.Decrease) },
                    onAddToList = { onAddItem(draft, QuantityChange.Increase) },
                    onQuantityClick = { expanded.value = true },
                    onRemove = { expanded.value = false },
                )
            }
            // The cart control reports through onTrackingEvent, not onAddItem, and its snackbar
            // requests are dropped.
            if (state.isShoppingCartEnabled) {
                showArticleQuantity(
                    draft,
                    onIncrease = { onTrackingEvent(draft, QuantityChange.Increase) },
                    onDecrease = { onTrackingEvent(draft, QuantityChange.Decrease) },
                    showSnackBar = {},
                )
            }
            // Additional infos are shown in the order the article lists them.
            article.additionalInfos.forEach { renderArticleInfo(it) }
        }
    }
}
