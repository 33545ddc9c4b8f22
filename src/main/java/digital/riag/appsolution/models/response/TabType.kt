/*
 * Tab kinds held by TabItemDTO.type and read by its adapter.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Possible tab types.
 */
@JsonClass(generateAdapter = false)
enum class TabType {
    CONTENT_PAGE,
    ARTICLE_PAGE,
    WEBVIEW
}
