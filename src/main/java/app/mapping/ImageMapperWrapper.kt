/*
 * Exposes an ImageMapper as a public property and declares no other members.
 */
package app.mapping

import base.ComposeUtils

class ImageMapperWrapper(val imageMapper: ImageMapper) :
    ComposeUtils() {
}
