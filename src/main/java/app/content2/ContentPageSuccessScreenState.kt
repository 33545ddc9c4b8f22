/*
 * What the success screen draws: the page's sections, the list's scroll position and whether a
 * refresh shows.
 */
package app.content2

import androidx.compose.foundation.lazy.LazyListState
import app.content.ContentSection

data class ContentPageSuccessScreenState(
	val contentPageItems: List<ContentSection>,
	val listState: LazyListState,
	val isRefreshing: Boolean
)
