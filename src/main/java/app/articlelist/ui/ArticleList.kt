package app.articlelist.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.article3.ArticleActionLambda
import app.article3.ArticleErrorRetryContent
import app.article3.ArticleListConfig
import app.article3.ArticleListState
import app.article3.LoadNextPageLambda
import app.cart.QuantityChange
import app.deeplink.ArticleItem
import app.theme.AppDimens

/** Whether showing the article at [index] asks for the next page: it is the last one loaded and no page is loading. */
fun shouldLoadNextPage(index: Int, state: ArticleListState): Boolean =
    index == state.articlePagingState.items.lastIndex && !state.articlePagingState.isLoading

/** The spinner at the end of a list while its next page loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(AppDimens.spacing), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/**
 * The articles of [state], one entry each, an entry opening the article's detail; showing the last
 * one loads the next page, a failed page leaves a button that loads it again.
 */
@Composable
fun ArticleListBody(modifier: Modifier, state: ArticleListState, config: ArticleListConfig, compact: Boolean) {
    val context = LocalContext.current
    val paging = state.articlePagingState
    LazyColumn(modifier) {
        items(paging.items.size) { index ->
            val article = paging.items[index]
            if (shouldLoadNextPage(index, state)) {
                LaunchedEffect(paging.items.size) { config.loadNextPage() }
            }
            ArticleItem(
                article,
                onClick = ArticleActionLambda(context, article, 0),
                onQuantityChange = { changed, quantity -> config.updateShoppingListQuantity(changed, quantityChange(changed.shoppingListQuantity, quantity)) },
                onShowMessage = config.showSnackBar,
            )
        }
        item {
            when {
                paging.error != null -> Box(Modifier.fillMaxWidth().padding(AppDimens.spacing), contentAlignment = Alignment.Center) {
                    Button(LoadNextPageLambda(config, 0), content = ArticleErrorRetryContent.instance)
                }
                paging.isLoading -> LoadingIndicator()
            }
        }
    }
}

/** The step from [current] to the [requested] quantity: 0 deletes the entry. */
private fun quantityChange(current: Int, requested: Int) = when {
    requested == 0 -> QuantityChange.Delete
    requested > current -> QuantityChange.Increase
    else -> QuantityChange.Decrease
}
