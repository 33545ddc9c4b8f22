package search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import at.penny.app.R
import listing.ListUiState
import app.search.ErrorState
import searchresult.LoadingState
import searchresult.NoResultsState
import searchresult.SearchContentState
import app.search.SuccessState
import app.snackbar.StaticMessage
import app.theme.MyTheme

/**
 * Content of the search results page.
 * Shows the part of the page that matches the current search state
 * (success, error, loading or no results).
 *
 * @param paddingValues Scaffold padding applied to the content.
 * @param modifier Modifier for the content container.
 * @param searchResults Result state controlling which branch renders.
 * @param query Current search query.
 * @param onItemClick Handler for the featured article navigation, shown when the query is empty.
 * @param searchState UI state passed to the search results.
 * @param onCategorySelected Handler passed to the search results.
 * @param onArticleSelected Handler passed to the search results.
 * @param onQueryChange Handler passed to the search results.
 * @param onProductSelected Handler passed to the search results.
 * @param onEmptyAction Handler passed to the search results.
 * @param onPageChange Handler passed to the search results.
 * @param showTabCounts Flag passed to the search results.
 * @param onRetry Handler to retry a failed search.
 */
@Composable
fun SearchResultsContent(
    paddingValues: PaddingValues,
    modifier: Modifier,
    searchResults: SearchContentState,
    query: String,
    onItemClick: (String) -> Unit,
    searchState: ListUiState,
    onCategorySelected: (String, Int) -> Unit,
    onArticleSelected: (String, Int) -> Unit,
    onQueryChange: (String) -> Unit,
    onProductSelected: (String) -> Unit,
    onEmptyAction: () -> Unit,
    onPageChange: (Int, Int) -> Unit,
    showTabCounts: Boolean,
    onRetry: () -> Unit,
) {
    // Main content container applying scaffold padding and modifier
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        // Route to appropriate content based on search result state
        when (searchResults) {
            is SuccessState -> {
                // Show the featured articles when no query exists
                if (searchResults.featured != null && query.isEmpty()) {
                    // The featured articles replace the product results only when both hold:
                    // featured content exists and the query is empty, so any typed character
                    // switches to the product results even if featured content is present.
                    renderArticleSearch(
                        searchNavigationState = searchResults.featured,
                        onItemClick = onItemClick
                    )
                } else {
                    // Standard product search results display
                    renderSearchContent(
                        state = searchResults.content,
                        searchState = searchState,
                        onCategorySelected = onCategorySelected,
                        onArticleSelected = onArticleSelected,
                        onQueryChanged = onQueryChange,
                        onProductSelected = onProductSelected,
                        onEmptyAction = onEmptyAction,
                        onPageChange = onPageChange,
                        showResultCounts = showTabCounts
                    )
                }
            }

            is ErrorState -> {
                // Error state with retry capability
                renderError(
                    modifier = Modifier.fillMaxSize().align(Alignment.Center),
                    error = searchResults.error,
                    onRetry = onRetry
                )
            }

            is LoadingState -> {
                // Loading state with centered progress indicator
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = MyTheme.colors.primary
                )
            }

            is NoResultsState -> {
                // Empty state, with the query in the description when there is one
                val title =
                    StaticMessage(R.string.ArticleSearch_NoArticlesFound_Title)

                // isNotBlank rather than isNotEmpty, so a query of only spaces gets no description
                // instead of a message quoting whitespace.
                val description = if (query.isNotBlank()) {
                    // The query is passed as the format argument of the description string.
                    StaticMessage(
                        R.string.ArticleSearch_NoArticlesFound_Description,
                        query
                    )
                } else {
                    // A null description leaves the empty state with only its title.
                    null
                }

                // The icon is passed as a raw resource id, so it must match the generated resource
                // table of this build; it is not checked at compile time.
                renderEmptyState(
                    modifier = Modifier.fillMaxSize().align(Alignment.Center),
                    titleText = title,
                    descriptionText = description,
                    iconResId = 2131231074
                )
            }
        }
    }
}
