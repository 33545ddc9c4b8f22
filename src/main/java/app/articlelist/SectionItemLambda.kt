package app.articlelist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.article3.ArticleErrorRetryContent
import app.article3.ArticleListConfig
import app.article3.ArticleListState
import app.article3.LoadNextPageLambda
import app.articles.model.Subcategory
import app.theme.AppDimens
import com.google.accompanist.flowlayout.FlowRow
import u0.call

/**
 * The sections around an article list's entries (items of `ArticleListContentLambda`): kinds 1
 * (grid) and 3 (column) the header of the page's subcategories, a tag each, up to the display
 * options' `initialSubcategoryTagCount`, a tap opening the subcategory; kinds 2 and 4 the footer,
 * whose button loads a failed page again.
 */
class SectionItemLambda(
    private val state: ArticleListState,
    private val config: ArticleListConfig,
    private val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * scope and changed are ignored. The section depends only on state, config and kind.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) = composer.call { Section() }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun Section() {
        // Every kind other than 1 and 3 takes the footer branch.
        when (kind) {
            1, 3 -> {
                // A checked cast, so an element that is not a Subcategory throws
                // ClassCastException.
                val subcategories = state.subcategories.map { it as Subcategory }
                FlowRow(Modifier.fillMaxWidth().padding(vertical = AppDimens.spacingS), mainAxisSpacing = AppDimens.spacingS) {
                    // A null tag count shows every tag. A count of 3 with 5 subcategories shows
                    // the first 3.
                    subcategories.take(config.options.initialSubcategoryTagCount ?: subcategories.size).forEach { subcategory ->
                        Chip({ config.openSubcategoryDTO(subcategory.slug) }) { Text(subcategory.name) }
                    }
                }
            }
            else -> if (state.articlePagingState.error != null) {
                // The footer composes only while paging has an error. Otherwise it shows nothing.
                Box(Modifier.fillMaxWidth().padding(AppDimens.spacing), contentAlignment = Alignment.Center) {
                    // Kind 2 retries with 0, and any other footer kind retries with 1.
                    Button(LoadNextPageLambda(config, if (kind == 2) 0 else 1), content = ArticleErrorRetryContent.instance)
                }
            }
        }
    }
}
