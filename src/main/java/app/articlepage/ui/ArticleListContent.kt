package app.articlepage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import activities.ArticlePageTarget
import activities.StringExtraSetter
import app.article3.ArticleListConfig
import app.article3.ArticleListState
import app.articlelist.ui.ArticleListBody
import app.articles.ui.openTarget
import app.exception.NetworkException
import app.theme.AppDimens
import app.theme.MyTheme
import at.penny.app.R
import dialogs.ChoiceDialogBuilder
import kotlinx.coroutines.launch

/**
 * The article list of [fragment]: its sort and filter buttons as the page offers them, then the
 * page's subcategories and the articles page by page; a page head that fails to load shows the
 * error with a retry.
 */
@Composable
fun ArticleListContent(fragment: BaseArticleFragment) {
    val viewModel = fragment.viewModel
    // Read here, so that each new state reads the page head again.
    val state = viewModel.uiState.collectAsState().value
    val head = viewModel.currentHead
    // remember keeps one host across recompositions, so a snackbar in progress survives a new
    // state.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends, so the non-suspending showSnackBar callback launches it in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    MyTheme {
        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // The sort button appears only when the page offers at least one sort order.
                    if (head.displayOptions.availableSorting.isNotEmpty()) {
                        // The cast assumes the fragment's dialog builder is the one kind 6 of
                        // ArticleFragmentInitializer builds.
                        TextButton({ (fragment.alertDialogBuilder as ChoiceDialogBuilder).show() }) { Text(stringResource(R.string.ArticleList_SortTitle)) }
                    }
                    // isAlwaysVisible can show the filter button even when the page's display
                    // options hide filters.
                    if (head.displayOptions.showFilters || viewModel.isAlwaysVisible) {
                        TextButton(fragment::bindViews) { Text(stringResource(R.string.ArticleList_FilterTitle)) }
                    }
                }
                val error = state.error
                // The full-screen error only replaces an empty list. Once articles are shown, a
                // failed next page keeps them, and the list's own retry loads it again.
                if (error != null && state.items.isEmpty()) {
                    Box(Modifier.fillMaxSize()) {
                        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                            // Only a NetworkException picks the offline texts. Every other error
                            // gets the generic ones.
                            val offline = error is NetworkException
                            Text(stringResource(if (offline) R.string.error_offline_title else R.string.error_generic_title), style = MyTheme.typography.title2)
                            Text(stringResource(if (offline) R.string.error_offline_subtitle else R.string.error_generic_subtitle))
                            // reload loads the head and the first page again.
                            TextButton(viewModel::reload) { Text(stringResource(R.string.error_retry)) }
                        }
                    }
                } else {
                    ArticleListBody(
                        Modifier.padding(horizontal = AppDimens.spacingS),
                        ArticleListState(state, head.subcategories),
                        ArticleListConfig(
                            options = head.displayOptions,
                            updateShoppingListQuantity = fragment::updateShoppingListQuantity,
                            // This flavour has no cart, so no entry offers a cart quantity.
                            updateCartQuantity = { _, _ -> },
                            // A subcategory opens its own page, by its slug.
                            openSubcategoryDTO = { slug -> fragment.requireContext().openTarget(ArticlePageTarget.INSTANCE, StringExtraSetter.pageSlugExtra(slug)) },
                            showSnackBar = { message -> scope.launch { snackbarHostState.showSnackbar(message) } },
                            loadNextPage = viewModel::loadNextPage,
                            onFavoriteClicked = { _, _ -> },
                        ),
                        compact = false,
                    )
                }
            }
        }
    }
}
