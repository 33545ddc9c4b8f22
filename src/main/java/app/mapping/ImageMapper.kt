/*
 * Copies an ImageDTO's URL, resizable flag, content description, width and height into a domain
 * Image with no conversion.
 */
package app.mapping

import digital.riag.appsolution.models.response.ImageDTO

import app.article4.Image

import base.ComposeUtils

class ImageMapper() :
    ComposeUtils() {
    fun toDomain(from: ImageDTO): Image {
        return Image(
            url = from.url,
            resizable = from.resizable,
            contentDescription = from.contentDescription,
            width = from.width,
            height = from.height,
        )
    }
}
