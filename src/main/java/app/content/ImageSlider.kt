package app.content

import app.article4.ImageSliderImage

/** Images that slide on by themselves every [slidingSpeed] milliseconds. */
data class ImageSlider(
    val images: List<ImageSliderImage>,
    val slidingSpeed: Int,
) : ContentSection, Block
