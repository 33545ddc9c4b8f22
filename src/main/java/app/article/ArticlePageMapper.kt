/*
 * Converts an article page response from the network model into the domain model. mapPage is the
 * entry point: it copies the title and count, rebuilds the display options, and sends each
 * subcategory and facet through private extension functions. Facets pass their terms to the term
 * converter, and each subcategory hands its articles to the injected articleMapper. Sorting
 * options are translated one to one, and layouts go through a companion helper that also accepts
 * null.
 */
package app.article

import app.articles.model.ArticleLayout
import app.articles.model.ArticlePageResponse
import app.articles.model.DisplayOptions
import app.articles.model.Facet
import app.articles.model.SortingOption2
import app.articles.model.Subcategory
import app.articles.model.Term
import base.ComposeUtils
import app.mapping.ArticleMapper
import digital.riag.appsolution.models.response.ArticleLayoutDTO
import digital.riag.appsolution.models.response.ArticlePageResponseDTO
import digital.riag.appsolution.models.response.FacetDTO
import digital.riag.appsolution.models.response.SortingOption
import digital.riag.appsolution.models.response.SubcategoryDTO
import digital.riag.appsolution.models.response.TermDTO

/**
 * Maps an [ArticlePageResponseDTO] to the domain [ArticlePageResponse].
 * The articles of each subcategory are mapped by [articleMapper].
 */
class ArticlePageMapper(
    val articleMapper: ArticleMapper,
) : ComposeUtils() {
    /**
     * Builds the whole page in one expression; the total and the facet counters go through
     * toInt(), so the domain model holds Int counts. List order is kept everywhere, because every
     * nested list is converted with map.
     */
    fun mapPage(from: ArticlePageResponseDTO): ArticlePageResponse =
        ArticlePageResponse(
            title = from.title,
            total = from.total.toInt(),
            displayOptions =
                DisplayOptions(
                    showFilters = from.displayOptions.showFilters,
                    initialSubcategoryTagCount = from.displayOptions.initialSubcategoryTagCount,
                    articleLayout = from.displayOptions.articleLayout?.toDomainLayout(),
                    availableSorting =
                        from.displayOptions.availableSorting.map {
                            // This when has no else branch, so it compiles only while it covers
                            // every SortingOption constant; adding a constant breaks the build
                            // here until it is mapped.
                            when (it) {
                                SortingOption.RELEVANCE -> SortingOption2.RELEVANCE
                                SortingOption.NAME_ASC -> SortingOption2.NAME_ASC
                                SortingOption.NAME_DESC -> SortingOption2.NAME_DESC
                                SortingOption.PRICE_ASC -> SortingOption2.PRICE_ASC
                                SortingOption.PRICE_DESC -> SortingOption2.PRICE_DESC
                                SortingOption.MOST_BOUGHT -> SortingOption2.MOST_BOUGHT
                                SortingOption.LAST_ADDED -> SortingOption2.LAST_ADDED
                            }
                        },
                ),
            subcategories = from.subcategories.map { it.toDomain() },
            facets = from.facets.map { it.toDomain() },
        )

    /** `SubcategoryDTO -> Subcategory`. */
    private fun SubcategoryDTO.toDomain(): Subcategory =
        Subcategory(
            name = name,
            slug = slug,
            articles = articles.map { articleMapper.toDomain(it) },
        )

    /** `FacetDTO -> Facet`. */
    private fun FacetDTO.toDomain(): Facet =
        Facet(
            label = label,
            key = key,
            missing = missing.toInt(),
            total = total.toInt(),
            other = other.toInt(),
            multiSelect = multiSelect,
            terms = terms.map { it.toDomain() },
        )

    /** `TermDTO -> Term`. */
    private fun TermDTO.toDomain(): Term =
        Term(
            label = label,
            term = term,
            count = count,
            active = active,
        )

    /**
     * Kept in the companion so callers can convert a layout without a mapper instance; the helper
     * is an extension on a nullable receiver.
     */
    companion object {
        /** Null-safe DTO -> domain layout helper. */
        fun ArticleLayoutDTO?.toDomainLayout(): ArticleLayout? =
            when (this) {
                // A null receiver matches none of these branches and falls to else, as would any
                // unlisted constant, so a page without a layout gets a null articleLayout instead
                // of an exception.
                ArticleLayoutDTO.LIST -> ArticleLayout.LIST
                ArticleLayoutDTO.GRID -> ArticleLayout.GRID
                ArticleLayoutDTO.SLIDER -> ArticleLayout.SLIDER
                else -> null
            }
    }
}
