/*
 * Seven sort orders for result lists, exchanged in JSON by constant name.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class SortingOption {
    RELEVANCE,
    NAME_ASC,
    NAME_DESC,
    PRICE_ASC,
    PRICE_DESC,
    MOST_BOUGHT,
    LAST_ADDED
}
