/*
 * Supplies a back-arrow vector icon that is built once and cached, plus two composables. One is a
 * text wrapper that attaches tag semantics and always uses the theme text style. The other is a
 * search screen that puts a top bar and a results area into one container. The icon getter checks
 * arrowBackIcon first and builds and stores the icon only when that field is null. SearchScreen
 * keeps no state of its own: it forwards the query, paging state and every callback, so the top
 * bar and the results are both driven by the same query value.
 */
package app.deeplink

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.n
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.article3.ArticleListConfig
import app.article3.ArticleListState
import app.article7.ListUiState
import app.articles.model.DisplayOptions
import app.articles.model.SearchResult
import app.compose.ComposerHelpers
import app.consent.ShowContentByType
import app.search.ScreenState
import app.theme.AppDimens
import app.theme.MyTheme
import app.semantics.a
import j.s0_2
import m1.t0_2
import m1.t_2
import datastore.flow.c1_2
import datastore.flow.e1_2
import datastore.flow.g3_2
import datastore.flow.p5_2
import datastore.flow.r8_2
import app.typography.b_2
import app.typography.e_2
import app.typography.f_2
import search.SearchResultsContent
import search.SemanticsTagSetter
import u2.i_2
import u2.j_2
import at.penny.app.R

object ButtonComposables {
    /**
     * Cache behind ArrowBack, null until the first read. Because it is a public var, a value
     * assigned here is returned without building, and setting it back to null makes the next read
     * rebuild the icon.
     */
    var arrowBackIcon: f_2? = null

    // Built on first access and cached afterwards.
    val ArrowBack: f_2
        get() {
            val current = arrowBackIcon
            if (current != null) {
                return current
            }

            // The icon is named "Filled.ArrowBack" with a 24 by 24 default size and viewport, so
            // the path coordinates below are in that 0 to 24 space.
            val builder = e_2(
                name = "Filled.ArrowBack",
                defaultWidth = 24.0f,
                defaultHeight = 24.0f,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            )
            val fill = t0_2(t_2.b)
            val path = s0_2(8)
            path.M(20.0f, 11.0f)
            path.I(7.83f)
            path.L(5.59f, -5.59f)
            path.K(12.0f, 4.0f)
            path.L(-8.0f, 8.0f)
            path.L(8.0f, 8.0f)
            path.L(1.41f, -1.41f)
            path.K(7.83f, 13.0f)
            path.I(20.0f)
            path.Q(-2.0f)
            path.y()
            // The path is attached with its fill before the icon is built and cached, so the cache
            // only ever receives the finished icon.
            e_2.a(builder, path.s, fill)
            val icon = builder.b()
            arrowBackIcon = icon
            return icon
        }

    /**
     * Callers can change color, alignment, overflow, line limits, decoration and line height, but
     * the style always comes from MyTheme.typography.textStyle. The default color is read from
     * e1_2.a.current, which must be a c1_2 or the cast throws. maxLines defaults to Int.MAX_VALUE,
     * so there is no line cap unless one is passed.
     */
    @Composable
    fun StyledText(
        text: String,
        modifier: Modifier = Modifier,
        color: Long = (e1_2.a.current as c1_2).c(),
        textAlign: i_2? = null,
        overflow: Int = 2,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        textDecoration: j_2? = null,
        lineHeight: Long = v2.n_2.c,
        tag: String = ""
    ) {
        // Keyed on tag, so the semantics object is recreated only when the tag changes, not on
        // every recomposition.
        val tagSemantics = remember(tag) {
            ComposerHelpers.tagSemantics(tag)
        }
        val combinedModifier = modifier.a(false, tagSemantics)

        r8_2.b(
            text = text,
            modifier = combinedModifier,
            color = color,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            maxLines = maxLines,
            minLines = minLines,
            style = MyTheme.typography.textStyle
        )
    }

    /**
     * The screen holds no state, so a new query from the caller reaches the top bar and the
     * results in the same pass. enabled is forwarded as isFavoriteEnabled, and
     * onSuggesstionClicked as onSuggestionClick.
     */
    @Composable
    fun SearchScreen(
        modifier: Modifier = Modifier,
        screenState: ScreenState,
        pagingState: ListUiState,
        query: String,
        placeholder: String,
        onErrorRetryButtonClick: () -> Unit,
        updateShoppingListQuantity: (String, Int) -> Unit,
        updateCartQuantity: (String, Int) -> Unit,
        openSubcategoryDTO: (String) -> Unit,
        showSnackBar: (String) -> Unit,
        loadNextArticlePage: () -> Unit,
        onSearchQueryChanged: (String) -> Unit,
        onSearchQueryCleared: () -> Unit,
        onSuggesstionClicked: (String) -> Unit,
        onFavoriteClicked: (String, Boolean) -> Unit,
        enabled: Boolean
    ) {
        // The caller's modifier goes to the results content, not to the outer container, and the
        // padding the container hands to content is added to it. The results are therefore inset
        // by whatever space the container reserves.
        p5_2.b(
            topBar = { SearchTopBar(query, placeholder, onSearchQueryChanged, onSearchQueryCleared) },
            content = { innerPadding ->
                SearchResultsContent(
                    modifier = modifier.padding(innerPadding),
                    screenState = screenState,
                    query = query,
                    onSuggestionClick = onSuggesstionClicked,
                    pagingState = pagingState,
                    updateShoppingListQuantity = updateShoppingListQuantity,
                    updateCartQuantity = updateCartQuantity,
                    openSubcategoryDTO = openSubcategoryDTO,
                    loadNextArticlePage = loadNextArticlePage,
                    showSnackBar = showSnackBar,
                    onFavoriteClicked = onFavoriteClicked,
                    isFavoriteEnabled = enabled,
                    onErrorRetryButtonClick = onErrorRetryButtonClick
                )
            }
        )
    }
}
