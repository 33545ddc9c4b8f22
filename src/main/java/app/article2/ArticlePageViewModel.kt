/*
 * Article-page version of ArticleListViewModel that fetches the page and its article pages from
 * ArticleRepository using slug, codename and requestDto. Facet grouping keeps only active term
 * labels, and applying display options just emits a message.
 */
package app.article2

import android.app.Application
import app.articlepage.ui.ArticleListViewModel
import app.articlepage.ui.DisplayOptionsAppliedMessage
import app.articles.model.DisplayOptions
import app.articles.model.Facet
import app.articles.model.Term
import app.cart.CartManager
import app.paging.PageRequest
import app.shoppinglist.repository.ShoppingListRepository
import app.state.ReactiveStore
import article.ArticleRepository
import at.penny.app.R

class ArticlePageViewModel(
  val articlePageRepo: ArticleRepository,
  shoppingListRepo: ShoppingListRepository,
  cartManager: CartManager,
  favoritesManager: ReactiveStore,
  application: Application,
  codename: String?,
  slug: String?,
) : ArticleListViewModel(
  shoppingListRepo,
  cartManager,
  favoritesManager,
  application,
  codename,
  slug,
) {
  init {
    application
      .baseContext
      .resources
      .getBoolean(R.bool.cart_enabled)
  }

  /**
   * Example: brand with A active and B not, plus color with no active term, gives {brand=[A]};
   * empty groups are dropped, and on duplicate keys associate keeps the last.
   */
  override fun groupActiveFacets(facets: List<Facet>): Map<String, List<String>> =
    facets.associate { facet ->
      facet.key to facet.terms.filter { it.active }.map(Term::label)
    }.filter { it.value.isNotEmpty() }

  override val isAlwaysVisible: Boolean
    get() = true

  override fun applyDisplayOptions(displayOptions: DisplayOptions, activeFilters: Map<String, List<String>>) {
    eventChannel.tryEmit(DisplayOptionsAppliedMessage)
  }

  /**
   * Slug is passed before codename here.
   */
  override suspend fun loadFacets(codename: String?, slug: String?): Any? =
    articlePageRepo.fetchArticlePage(slug, codename, requestDto)

  /**
   * Slug goes in as categoryId and codename as sectionId; a null filterId requests page 0.
   */
  override fun createPageRequest(filterId: Int?): PageRequest =
    articlePageRepo.fetchArticles(
      categoryId = slug,
      sectionId = codename,
      sortOrder = selectedSortingOption.value,
      articleRequest = requestDto,
      pageNumber = filterId ?: 0,
    )
}
