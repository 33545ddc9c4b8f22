/*
 * Exposes the LinkMapper that InfoViewMapper reaches through to convert action links.
 */
package app.mapping

import base.ComposeUtils

class InfoViewActionMapper(
    val linkToDomainMapper: LinkMapper,
) : ComposeUtils() {
}
