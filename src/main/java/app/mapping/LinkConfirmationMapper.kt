/*
 * Exposes a LinkMapper and a UserConfirmationMapper as public properties.
 */
package app.mapping

import base.ComposeUtils

class LinkConfirmationMapper(
    val linkMapper: LinkMapper,
    val userConfirmationMapper: UserConfirmationMapper,
) : ComposeUtils() {
}
