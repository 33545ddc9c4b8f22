/*
 * Takes an ImageMapper at construction and extends ComposeUtils, declaring no members.
 */
package app.mapping

import base.ComposeUtils

class AdditionalInfoMapper(imageMapper: ImageMapper) :
    ComposeUtils() {
}
