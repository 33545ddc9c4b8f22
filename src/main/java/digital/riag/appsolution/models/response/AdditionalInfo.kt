/*
 * Holds an info block's optional title, a collapse flag and its body items.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalInfo(
    val title: String? = null,
    val collapseCompletely: Boolean,
    val bodyItems: List<InfoBodyItem>
)
