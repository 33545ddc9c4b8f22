// Stand-in for the store finder's part of the app's backend (see StubBackend): the stores it keeps,
// served to the app's stores request.
package stubs

/**
 * The stores of the store finder, added to [backend]'s routes: each with its position, address,
 * phone, the services it offers (the keys of the app's filters), opening times and an optional
 * temporary closure.
 */
class StoreFinderStub(private val backend: StubBackend) {
    /** One opening interval: the English weekday and "HH:mm" times. */
    data class Opening(val day: String, val opens: String, val closes: String)

    /** A store; [services] are filter keys such as "parking" or "wlan", [closed] a closure's first and last day (ISO dates). */
    data class Store(
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val street: String,
        val zip: String,
        val city: String,
        val phone: String? = null,
        val services: Set<String> = emptySet(),
        val openings: List<Opening> = emptyList(),
        val closed: Pair<String, String>? = null,
    )

    val stores = mutableListOf<Store>()

    init {
        backend.routes += { exchange, path, _ ->
            (exchange.requestMethod == "GET" && path == "/api/v1/stores").also { known ->
                if (known) backend.send(exchange, 200, stores.map { json(it) })
            }
        }
    }

    private fun json(store: Store) = mapOf(
        "displayName" to null,
        "storeId" to store.id,
        "phone" to store.phone,
        "coordinate" to mapOf("x" to store.longitude, "y" to store.latitude),
        "filterOptions" to mapOf(
            "bakedGoods" to ("baked_goods" in store.services),
            "couponsAccepted" to ("coupons_accepted" in store.services),
            "creditCardAccepted" to ("pay_with_credit_card" in store.services),
            "eFuel" to ("efuel" in store.services),
            "euroAccepted" to ("pay_with_euro" in store.services),
            "fish" to ("fish" in store.services),
            "gasRefill" to ("gas_bottles_refill" in store.services),
            "meat" to ("meat" in store.services),
            "nonFood" to ("non_food" in store.services),
            "parking" to ("parking" in store.services),
            "restaurant" to ("restaurant" in store.services),
            "wlan" to ("wlan" in store.services),
            "amazonLocker" to ("amazon_locker" in store.services),
            "deposit" to ("deposit" in store.services),
            "depositWithCrates" to ("deposit_with_crates" in store.services),
        ),
        "address" to mapOf("street" to store.street, "zip" to store.zip, "city" to store.city, "country" to "AT"),
        "openingTimes" to store.openings.map { mapOf("dayOfWeek" to it.day, "opens" to it.opens, "closes" to it.closes) },
        "temporaryClosed" to store.closed?.let { mapOf("start" to it.first, "end" to it.second) },
        "logo" to null,
        "subBrand" to "",
    )
}
