/*
 * Exposes a CoordinateMapper as a public property and declares no other members.
 */
package app.mapping

import base.ComposeUtils

class StoreFinderCountryMapper(
    val coordinateMapperToDomain: CoordinateMapper,
) : ComposeUtils() {
}
