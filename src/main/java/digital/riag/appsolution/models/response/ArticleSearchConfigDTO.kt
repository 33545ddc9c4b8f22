package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Title and suggested search terms of the article search; both required.
 */
@JsonClass(generateAdapter = true)
data class ArticleSearchConfigDTO(
    val title: String,
    val suggestions: List<String>
)
