/*
 * Pairs an Image with an optional Link and a full-screen flag, which defaults to false.
 */
package app.article4

data class ImageSliderImage(
    val image: Image,
    val link: Link?,
    val showFullScreen: Boolean = false
)
