// Content pages of the backend stand-in (StubBackend): answers the content API's page request by
// codename from its own pages and vouchers, with the account sections of the request's session.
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

    init {
        backend.routes += { exchange, path, session -> answer(exchange, path, session) }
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
                else -> item
            }
        }))
        return true
    }

    private fun Voucher.json() = mapOf(
        "id" to id, "title" to title, "description" to description, "type" to "STORE", "canBeUsedOnline" to false,
        "image" to mapOf("url" to imageUrl, "resizable" to false), "finePrint" to finePrint,
        "validUntil" to validUntil?.toString(), "disabledReason" to disabledReason,
    )
}
