/*
 * A ContentSection heading made of required title text plus an optional Link.
 */
package app.content

import app.article4.Link

data class ListTitle(
    val title: String,
    val link: Link?
) : ContentSection
