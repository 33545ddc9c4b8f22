package app.articlelist.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.article3.ArticleListConfig
import app.article3.ArticleListContentLambda
import app.article3.ArticleListState
import app.theme.AppDimens
import u0.call

/** Whether showing the article at [index] asks for the next page: it is the last one loaded and no page is loading. */
fun shouldLoadNextPage(index: Int, state: ArticleListState): Boolean =
    index == state.articlePagingState.items.lastIndex && !state.articlePagingState.isLoading

/** The spinner at the end of a list while its next page loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // fillMaxWidth with centred content keeps the spinner in the middle of the list's full width,
    // with the theme spacing around it.
    Box(modifier.fillMaxWidth().padding(AppDimens.spacing), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** [LoadingIndicator] in the form the compiled items call it, with their composer (the composable's own JVM form, hence the name). */
@JvmName("LoadingIndicatorCall")
fun LoadingIndicator(modifier: Modifier?, composer: Composer, changed: Int, default: Int) = composer.call { LoadingIndicator(modifier ?: Modifier) }

/**
 * The articles of [state] in a column (`ArticleListContentLambda`'s list): the header of the page's
 * subcategories, one entry per article, an entry opening the article's detail; showing the last
 * one loads the next page, a failed page leaves a button that loads it again.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ArticleListBody(modifier: Modifier, state: ArticleListState, config: ArticleListConfig, compact: Boolean) {
    // LocalContext is read here because a CompositionLocal can only be read in composition, and
    // the LazyColumn content lambda runs outside it. The cast gives LazyColumn the receiver type
    // it expects.
    LazyColumn(modifier, content = ArticleListContentLambda(state, config, compact, LocalContext.current, 2) as LazyListScope.() -> Unit)
}
