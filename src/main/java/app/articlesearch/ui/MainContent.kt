package app.articlesearch.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import app.article4.Article
import app.cart.QuantityChange
import app.deeplink.ButtonComposables
import app.exception.NetworkException
import app.search.ErrorState
import app.search.LoadingState
import app.search.NoResults
import app.search.NoOpStringCallback
import app.search.SearchState
import app.search.SuccessState
import app.theme.AppDimens
import app.theme.MyTheme
import app.ui4.ClearSearchIcon
import at.penny.app.R
import kotlinx.coroutines.launch
import listing.ListUiState

/**
 * The article search: the search field, then what [searchResult] holds: the search config's
 * suggestions before a search, the results with their count, the empty state of a search that
 * found nothing, or the error of a failed search with a retry. [onBackClick] and [onArticleClick] are
 * the fragment's back and article actions; the screen draws no control of its own for them (the
 * activity's toolbar goes back, the result entries open their detail themselves).
 */
@Composable
fun MainContent(
    searchResult: SearchState,
    listUiState: ListUiState,
    searchTerm: String,
    searchPlaceholder: String,
    onSearch: () -> Unit,
    onBackClick: () -> Unit,
    onCartClick: () -> Unit,
    onSuggestionClick: (String) -> Unit,
    onArticleClick: (Article) -> Unit,
    onSearchTriggered: () -> Unit,
    onSearchTermChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    onKeyboardSearch: () -> Unit,
    onNumberIconClick: (String, Boolean) -> Unit,
    cartEnabled: Boolean,
    onShoppingListQuantity: (Article, QuantityChange) -> Unit,
) {
    // remember keeps the host across recompositions, so a snackbar in progress is not lost.
    val snackbarHostState = remember { SnackbarHostState() }
    // showSnackbar suspends, so the showSnackBar callback launches it in this scope, which ends
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            TextField(
                value = searchTerm,
                onValueChange = onSearchTermChanged,
                modifier = Modifier.fillMaxWidth().semantics { testTag = "searchField" },
                placeholder = { Text(searchPlaceholder) },
                leadingIcon = { ClearSearchIcon.leadingIcon(currentComposer, 0) },
                trailingIcon = {
                    if (searchTerm.isNotEmpty()) IconButton(onClearSearch) { ClearSearchIcon.clearIcon(currentComposer, 0) }
                    else if (cartEnabled) IconButton(onCartClick) { Icon(painterResource(R.drawable.ic_add_to_cart), null) }
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onKeyboardSearch() }),
            )
            Box(Modifier.fillMaxSize()) {
                when (searchResult) {
                    is SuccessState -> {
                        val head = searchResult.head
                        // A null head means no search has run yet, so the config's suggestions
                        // show instead.
                        if (head != null) {
                            // The results list asks for its next page through onSearchTriggered.
                            ButtonComposables.SearchResultsHeader(
                                searchResult = head,
                                pagingState = listUiState,
                                updateShoppingListQuantity = onShoppingListQuantity,
                                // This flavour has no cart, so no entry offers a cart quantity.
                                updateCartQuantity = { _, _ -> },
                                openSubcategoryDTO = NoOpStringCallback,
                                showSnackBar = { message -> scope.launch { snackbarHostState.showSnackbar(message) } },
                                loadNextArticlePage = onSearchTriggered,
                                onFavoriteClicked = { article, favorite -> onNumberIconClick(article.sku, favorite) },
                                enabled = cartEnabled,
                            )
                        } else {
                            // Without a search config, nothing is drawn below the field.
                            searchResult.articleSearch?.let { config ->
                                Column(Modifier.padding(AppDimens.contentPadding)) {
                                    Text(config.title, style = MyTheme.typography.title2)
                                    config.suggestions.forEach { suggestion ->
                                        Text(suggestion, Modifier.fillMaxWidth().clickable { onSuggestionClick(suggestion) }.padding(vertical = AppDimens.spacingS))
                                    }
                                }
                            }
                        }
                    }
                    is ErrorState -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                        // Only a NetworkException picks the offline texts. Every other error gets
                        // the generic ones.
                        val offline = searchResult.error is NetworkException
                        Text(stringResource(if (offline) R.string.error_offline_title else R.string.error_generic_title), style = MyTheme.typography.title2)
                        Text(stringResource(if (offline) R.string.error_offline_subtitle else R.string.error_generic_subtitle))
                        // Retry runs the search again through onSearch.
                        TextButton(onSearch) { Text(stringResource(R.string.error_retry)) }
                    }
                    // LoadingState and NoResults are objects, so they are matched by equality
                    // without is.
                    LoadingState -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                    NoResults -> Column(Modifier.align(Alignment.Center).padding(AppDimens.contentPadding), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stringResource(R.string.ArticleSearch_NoArticlesFound_Title), style = MyTheme.typography.title2)
                        // A query of only spaces gets no description instead of a message quoting whitespace.
                        if (searchTerm.isNotBlank()) Text(stringResource(R.string.ArticleSearch_NoArticlesFound_Description, searchTerm))
                    }
                }
            }
        }
    }
}
