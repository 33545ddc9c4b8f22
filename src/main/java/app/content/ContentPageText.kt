/*
 * Plain text that can be used both as a ContentSection and as a Block.
 */
package app.content

data class ContentPageText(
    val text: String,
) : ContentSection, Block
