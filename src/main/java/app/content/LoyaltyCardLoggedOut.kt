/*
 * A ContentSection whose only content is an optional Link.
 */
package app.content

import app.article4.Link

data class LoyaltyCardLoggedOut(
    val link: Link?,
) : ContentSection
