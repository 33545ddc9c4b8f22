package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Represents a single tab/item of a tab page response.
 */
@JsonClass(generateAdapter = true)
data class TabItemDTO(
    val title: String,

    // enum for the possible tab types
    val type: TabType,

    // codename of the tab's content
    val codename: String?,

    // url of the tab's page
    val url: String?,

    // slug of the tab's page
    val slug: String?
)
