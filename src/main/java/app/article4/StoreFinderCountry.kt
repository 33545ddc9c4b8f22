/*
 * Holds a country code, its capital center coordinate and a list of bounding coordinates.
 */
package app.article4

data class StoreFinderCountry(
    val code: String,
    val capitalCenter: Coordinate,
    val bounds: List<Coordinate>
)
