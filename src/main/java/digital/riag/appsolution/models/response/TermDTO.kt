package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A term with its label, optional count and active state.
 */
@JsonClass(generateAdapter = true)
data class TermDTO(
    val label: String,
    val term: String,
    val count: Long?,
    var active: Boolean
)
