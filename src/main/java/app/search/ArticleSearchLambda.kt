/*
 * Builds the article search screen in Compose. root wraps content in the app theme. content
 * collects the view model's search state and list state, and it renders MainContent only once a
 * search state exists. The typed term lives in composition state and is shared by the callbacks
 * that search, load pages or clear through the fragment's view model. A success state with a
 * result head logs a search event with the term and the total.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import app.analytics.ArticleSearch
import app.analytics.FilterAction
import app.articlesearch.ui.MainContent
import android.content.Intent
import app.logs.UiHelpers
import app.state.ReactiveStore
import app.theme.MyTheme
import app.ui.fragment.FragmentAction
import app.ui.lambda.SwitchLambda
import at.penny.app.R
import digital.riag.appsolution.articlesearch.presentation.ArticleSearchFragment

/**
 * Compose content and callbacks of the article search screen.
 */
class ArticleSearchLambda(private val fragment: ArticleSearchFragment) {

    val onNumberIconClick = { reference: String, isOnPremise: Boolean ->
        ReactiveStore.checkReference(reference)
    }

    @Composable
    fun root() {
        MyTheme {
            content()
        }
    }

    @Composable
    fun content() {

        // The initial null means nothing is drawn until the view model emits its first search
        // state.
        val searchResult = fragment.viewModel.searchState.collectAsState(initial = null)
        val listUiState = fragment.viewModel.state.collectAsState()
        // Held in remember, so the typed term survives recomposition; it is local to this
        // composition and not stored in the view model. It starts with the search link's text.
        val searchState = remember { mutableStateOf(fragment.arguments?.getString("TERM").orEmpty()) }

        // Read during composition so that the keyboard search callback can clear focus before it
        // searches.
        val focusManager = LocalFocusManager.current
        val state = searchResult.value
        if (state != null) {
            if (state is SuccessState) {
                state.head?.let {
                    // This call runs inside composition, so the event is logged again each time
                    // content recomposes with a success state that has a head.
                    UiHelpers.logEvent(
                        FilterAction.Search,
                        listOf(
                            ArticleSearch(
                                searchState.value,
                                it.total
                            )
                        )
                    )
                }
            }

            // SearchCallbacks with kind 0 searches the term and with kind 1 loads pages for it;
            // the two-argument constructor clears both the term and the results. Changing the term
            // also starts a search right away.
            MainContent(
                searchResult = state,
                listUiState = listUiState.value,
                searchTerm = searchState.value,
                searchPlaceholder = stringResource(R.string.ArticleSearch_Placeholder),
                onSearch = SearchCallbacks(fragment, searchState, 0),
                onBackClick = SwitchLambda(fragment, 3),
                onCartClick = {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW).setClassName(fragment.requireContext(), "digital.riag.appsolution.shoppingcart.ui.ShoppingCartActivity"))
                },
                onSuggestionClick = NoOpStringCallback,
                onArticleClick = FragmentAction(fragment, 23),
                onSearchTriggered = SearchCallbacks(fragment, searchState, 1),
                onSearchTermChanged = { term: String ->
                    searchState.value = term
                    fragment.viewModel.search(term)
                },
                onClearSearch = SearchCallbacks(searchState, fragment),
                onKeyboardSearch = {
                    focusManager.clearFocus()
                    fragment.viewModel.search(searchState.value)
                },
                onNumberIconClick = onNumberIconClick,
                cartEnabled = fragment.viewModel.cartEnabled,
                onShoppingListQuantity = fragment::updateShoppingListQuantity
            )
        }
    }
}
