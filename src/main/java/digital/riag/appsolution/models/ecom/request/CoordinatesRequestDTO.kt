package digital.riag.appsolution.models.ecom.request

/**
 * The position of an address sent to the shop.
 */
data class CoordinatesRequestDTO(
    val lat: Double,
    val lng: Double
)
