// Content pages of the backend stand-in (StubBackend): answers the content API's page request by
// codename from its own pages and vouchers, with the account sections and points of the request's
// session and the articles of its catalogue (ArticleStub).
package stubs

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.time.LocalDateTime

/**
 * Content pages by codename, each a title and its sections in the content API's JSON form (a map
 * with its "type"). Two sections are filled in per request: {"type": "ACCOUNT_WIDGET"} becomes the
 * logged-in account (the session's customer) or the logged-out one with [loginLink]; a
 * VOUCHER_LIST names its vouchers by id ("voucherIds") and gets them from [vouchers]. An unknown
 * codename gets a 404; a page asked for with the PRECACHE cache key may be cached for a day.
 */
class ContentPageStub(private val backend: StubBackend) {
    /** A content page: its title and sections. */
    data class Page(val title: String, val items: List<Map<String, Any?>>)

    /** A voucher as the content API sends it. */
    data class Voucher(
        val id: String,
        val title: String,
        val description: String?,
        val imageUrl: String,
        val finePrint: String? = null,
        val validUntil: LocalDateTime? = null,
        val disabledReason: String? = null,
    )

    val pages = mutableMapOf<String, Page>()
    val vouchers = linkedMapOf<String, Voucher>()
    var loginLink = "app://nativeLogin"

    /** The catalogue an ARTICLE_LIST takes its articles from, by their "skus". */
    var catalogue: ArticleStub? = null

    /** The points each session's customer has collected, which a POINTS_COLLECTOR shows (0 if none). */
    val points = mutableMapOf<String, Int>()

    /** An image of the pages: its name, served under images/. */
    private fun image(name: String) = mapOf("url" to "${backend.url}images/$name.png", "resizable" to false, "contentDescription" to name)

    /** A styled text of a container. */
    private fun styled(text: String, color: String = "PRIMARY") = mapOf("text" to text, "textColor" to "", "textColorType" to color)

    init {
        backend.routes += { exchange, path, session -> answer(exchange, path, session) }
        // The loyalty programme: offers from the catalogue, the customer's points, coins and rewards.
        pages["loyalty"] = Page("Loyalty", listOf(
            mapOf("type" to "ARTICLE_LIST", "title" to "Offers for you", "scrollOrientation" to "VERTICAL", "skus" to listOf("1", "3"), "link" to null),
            mapOf("type" to "POINTS_COLLECTOR", "headline" to "Collect points", "description" to "One point for every purchase.",
                "pointsLabel" to "Points", "mode" to "SIMPLE_WITH_LIMIT", "limit" to 10, "pointIcon" to image("point"),
                "limitReachedIcon" to image("limit reached"), "link" to null),
            mapOf("type" to "DISCOUNT_COLLECTOR", "joeCoins" to 150, "infoLink" to null, "discounts" to listOf(
                mapOf("voucher" to null, "percent" to 10, "coins" to 100), mapOf("voucher" to null, "percent" to 20, "coins" to 200))),
            mapOf("type" to "CONTENT_CONTAINER", "items" to listOf(
                mapOf("type" to "BOOSTER_SLIDER", "slidingSpeed" to 3000, "boosters" to listOf(
                    mapOf("title" to "Double points", "description" to "On all fruit this week.", "image" to image("fruit")),
                    mapOf("title" to "Bonus coins", "description" to "For every review.", "image" to image("coins")))),
                mapOf("type" to "MILESTONE_LIST", "achievedPoints" to 150.0, "milestones" to listOf(
                    mapOf("necessaryPoints" to 100.0, "preconditionText" to "100 points", "rewardText" to "Free coffee"),
                    mapOf("necessaryPoints" to 250.0, "preconditionText" to "250 points", "rewardText" to "A shopping bag"),
                    mapOf("necessaryPoints" to 500.0, "preconditionText" to "500 points", "rewardText" to null))),
                mapOf("type" to "REWARD", "title" to "Your next reward", "points" to "150", "pointsNecessary" to "250", "percent" to 60.0,
                    "rewardImage" to image("bag"), "voucherLabel" to null, "voucherExpiresLabel" to "", "voucher" to null),
                mapOf("type" to "ACHIEVEMENT_CIRCLE_VISUALIZATION", "points" to null, "amount" to "12", "text" to "Purchases this year", "image" to null),
                mapOf("type" to "ACHIEVEMENT_PROGRESSBAR_VISUALIZATION", "startValue" to 0, "points" to 60, "maxNumber" to 100,
                    "additionalText" to "60 of 100 points", "stepSize" to 25, "customStepSize" to null),
                mapOf("type" to "POINTS_WITH_LABEL", "points" to "150", "text" to "points collected"),
                mapOf("type" to "ICON_BUTTON", "text" to "How it works", "icon" to image("info"), "link" to null),
                mapOf("type" to "AGGREGATE_SAVINGS_MONTHLY_LIST", "savings" to listOf(mapOf("month" to "January", "saved" to "€ 4,20"))),
                mapOf("type" to "IMAGE_AND_TEXT_ROWS", "link" to null, "image" to image("card"), "rows" to listOf(styled("Your card"), styled("Show it at the checkout", "SECONDARY"))),
                mapOf("type" to "STYLED_TEXT", "text" to styled("Points expire after two years.", "SECONDARY")),
            )),
        ))
    }

    private fun answer(exchange: HttpExchange, path: String, session: String?): Boolean {
        if (exchange.requestMethod != "GET" || !path.startsWith("/api/v2/contentpage/")) return false
        val codename = URLDecoder.decode(path.removePrefix("/api/v2/contentpage/"), "UTF-8")
        val page = pages[codename] ?: return true.also { backend.error(exchange, 404, "NOT_FOUND", "no content page $codename") }
        val customer = session?.takeIf { it in backend.sessions }?.let { backend.customers[it] }
        // A page asked for to precache is kept by the app's HTTP cache for later reads.
        if (exchange.requestHeaders.getFirst("Cache-Key") == "PRECACHE") exchange.responseHeaders.add("Cache-Control", "max-age=86400")
        backend.send(exchange, 200, mapOf("title" to page.title, "items" to page.items.map { item ->
            when (item["type"]) {
                "ACCOUNT_WIDGET" -> if (customer != null) {
                    mapOf("type" to "ACCOUNT_WIDGET_LOGGED_IN", "name" to (customer.firstname ?: customer.email), "mail" to customer.email)
                } else {
                    mapOf("type" to "ACCOUNT_WIDGET_LOGGED_OUT", "link" to mapOf("url" to loginLink))
                }
                "VOUCHER_LIST" -> item - "voucherIds" + ("vouchers" to (item["voucherIds"] as List<*>).mapNotNull { vouchers[it]?.json() })
                "ARTICLE_LIST" -> item - "skus" + ("articles" to (item["skus"] as List<*>).mapNotNull { sku ->
                    catalogue?.articles?.firstOrNull { it.sku == sku }?.json()
                })
                "POINTS_COLLECTOR" -> if (customer != null) {
                    item + mapOf("type" to "POINTS_COLLECTOR_LOGGED_IN", "points" to (points[session] ?: 0))
                } else {
                    mapOf("type" to "POINTS_COLLECTOR_LOGGED_OUT", "headline" to item["headline"], "description" to item["description"],
                        "link" to mapOf("url" to loginLink))
                }
                else -> item
            }
        }))
        return true
    }

    private fun ArticleStub.Article.json() = mapOf(
        "name" to name, "brand" to brand, "sku" to sku, "pieceDescription" to "1 piece",
        "price" to mapOf("amount" to priceCents, "amountText" to "€ %d,%02d".format(priceCents / 100, priceCents % 100), "type" to "ALL", "currency" to "EUR"),
        "badges" to emptyMap<String, Any>(), "minQuantity" to 1, "quantityStepSize" to 1, "factorWeightDisplayer" to 1.0,
    )

    private fun Voucher.json() = mapOf(
        "id" to id, "title" to title, "description" to description, "type" to "STORE", "canBeUsedOnline" to false,
        "image" to mapOf("url" to imageUrl, "resizable" to false), "finePrint" to finePrint,
        "validUntil" to validUntil?.toString(), "disabledReason" to disabledReason,
    )
}
