package app.content

/**
 * A container is a ContentSection holding blocks.
 */
data class ContentContainer(val items: List<Block>) : ContentSection
