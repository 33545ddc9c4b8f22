/*
 * Converts a LinkDTO into a domain Link. It copies the URL and web view title, and translates the
 * opening option from the DTO enum to the domain enum.
 */
package app.mapping

import digital.riag.appsolution.models.response.LinkDTO
import digital.riag.appsolution.models.response.LinkOpeneningOptionDTO

import app.article4.Link
import app.article4.LinkOpeningOption

import base.ComposeUtils

class LinkMapper() : ComposeUtils() {
    fun toDomain(from: LinkDTO): Link {
        return Link(
            url = from.url,
            linkOpeningOption = when (from.linkOpeningOption) {
                // Both constants are listed, so the when needs no else; a new
                // LinkOpeneningOptionDTO constant breaks compilation here until it is mapped.
                LinkOpeneningOptionDTO.BROWSER -> LinkOpeningOption.BROWSER
                LinkOpeneningOptionDTO.WEBVIEW -> LinkOpeningOption.WEBVIEW
            },
            webViewTitle = from.webViewTitle,
        )
    }
}
