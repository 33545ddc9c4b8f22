/*
 * One card whose image, title, subtitle and link may each be null independently.
 */
package app.content

import app.article4.Image
import app.article4.Link

data class ContentCard(
    val image: Image?,
    val title: String?,
    val subtitle: String?,
    val link: Link?,
)
