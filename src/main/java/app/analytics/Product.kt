/*
 * Encodes one product as a single &&products value of semicolon-separated fields.
 */
package app.analytics

data class Product(
        val id: String,
        val name: String,
        val category: String = "",
        val units: String = "1",
        val price: String = "0.00",
        val events: String = ""
): AnalyticsEvent(){

    /**
     * Commas, semicolons, pipes and equals signs in the name become dots, so the name cannot split
     * the fields.
     */
    private val params = mapOf(
            "&&products" to "$category;$id;$units;${price};${events};eVar83=${name.replace("[,;|=]".toRegex(),".")}"
    )

    override fun toMap() = params
}
