package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * How an article page is shown; every property may be absent and then takes its default.
 */
@JsonClass(generateAdapter = true)
data class DisplayOptionsDTO(
    val showFilters: Boolean = true,
    val initialSubcategoryTagCount: Int? = null,
    val articleLayout: ArticleLayoutDTO? = null,
    val availableSorting: List<SortingOption> = emptyList()
)
