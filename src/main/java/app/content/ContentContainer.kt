package app.content

/**
 * A container is itself a ContentSection, so containers can nest.
 */
data class ContentContainer(val items: List<ContentSection>) : ContentSection
