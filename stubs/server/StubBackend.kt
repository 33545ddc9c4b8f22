// Stand-in for the app's backend, which can't be had: a small HTTP server (JDK HttpServer) on
// 127.0.0.1 that answers the requests of the app's API interfaces from the request and its own
// state. The app reaches it through its own base-URL setting (developer settings, custom API mode).
package stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Backend stand-in holding the app config, tab pages, the shopping list's categories and
 * suggestions, the open sessions and their customers. Each request must carry [credential], the encoded credential of the endpoint
 * the app is set to, as Basic authorization; it is compared as given, never decoded.
 */
class StubBackend(private val credential: String) {
    /** A tab of a tab page: its title, TabType name and the code name of its content. */
    data class Tab(val title: String, val type: String, val codename: String?)

    /** The app config: the store finder's country (code, capital, area's corners) and filters, the minimum Android version, the pages to precache. */
    data class AppConfig(
        val countryCode: String,
        val capital: Pair<Double, Double>,
        val storeFilters: List<String> = emptyList(),
        val bounds: List<Pair<Double, Double>> = emptyList(),
        val minVersionAndroid: Long = 0,
        val precachedPages: List<String> = emptyList(),
    )

    /** A customer account as the customer request serves it. */
    data class Customer(val id: Int, val email: String, val firstname: String?)

    /** The config served; while none is set the config request answers 404. */
    var config: AppConfig? = null

    val pageTitles = mutableMapOf<String, String>()
    val tabs = mutableMapOf<String, MutableList<Tab>>()
    val suggestions = mutableListOf<String>()
    val categories = linkedMapOf<String, MutableList<String>>()
    val sessions = mutableSetOf<String>()
    val customers = mutableMapOf<String, Customer>()

    /**
     * Answers of further requests, each feature's in its own file: a handler answers and returns true
     * for the requests it knows. The first that answers wins; a request none answers gets a 404.
     */
    val routes = mutableListOf<(exchange: HttpExchange, path: String, session: String?) -> Boolean>()

    /** The web pages' requests after the first (a form's post): answered like [routes], without the credential a browser does not send. */
    val pages = mutableListOf<(exchange: HttpExchange, path: String) -> Boolean>()

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Base URL of the running server, with the trailing slash Retrofit needs. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): StubBackend {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        if (pages.any { it(exchange, path) }) return
        // the images the stub names (images/...), fetched without the credential as from a CDN: one plain placeholder
        if (exchange.requestMethod == "GET" && path.startsWith("/images/")) return image(exchange)
        if (exchange.requestHeaders.getFirst("Authorization") != "Basic $credential") {
            return error(exchange, 401, "UNAUTHORIZED", "missing or wrong credential")
        }
        val session = exchange.requestHeaders.getFirst("Cookie")
            ?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("session=") }?.removePrefix("session=")
        when {
            exchange.requestMethod == "GET" && path == "/api/v1/config" -> {
                val config = config ?: return error(exchange, 404, "NOT_FOUND", "no config")
                send(exchange, 200, mapOf(
                    "storefinder" to mapOf(
                        "filters" to config.storeFilters,
                        "navigationType" to "DRIVING",
                        "displayPhoneNumber" to "PHONE_NUMBER",
                        "country" to mapOf(
                            "code" to config.countryCode,
                            "capitalCenter" to mapOf("x" to config.capital.first, "y" to config.capital.second),
                            "bounds" to config.bounds.map { mapOf("x" to it.first, "y" to it.second) },
                        ),
                        "subBrands" to emptyList<Any>(),
                        "favouriteStoreEnabled" to false,
                    ),
                    "forceUpdate" to mapOf("minVersionAndroid" to config.minVersionAndroid, "minVersionIOS" to "", "appStoreId" to ""),
                    "precachedContentPages" to config.precachedPages,
                    "shoppingList" to mapOf("enabled" to true, "addBrandToItemName" to false),
                ))
            }
            exchange.requestMethod == "GET" && path.startsWith("/api/v1/tabpage/") -> {
                val codeName = URLDecoder.decode(path.removePrefix("/api/v1/tabpage/"), "UTF-8")
                val title = pageTitles[codeName] ?: return error(exchange, 404, "NOT_FOUND", "no tab page $codeName")
                send(exchange, 200, mapOf(
                    "title" to title,
                    "tabs" to tabs[codeName].orEmpty().map { mapOf("title" to it.title, "type" to it.type, "codename" to it.codename) },
                ))
            }
            exchange.requestMethod == "GET" && path == "/api/v1/shoppinglist/config" -> send(exchange, 200, mapOf(
                "searchSuggestions" to suggestions,
                "categories" to categories.map { (name, items) ->
                    mapOf("name" to name, "icon" to mapOf("url" to "${url}images/$name.png", "resizable" to false), "items" to items)
                },
            ))
            exchange.requestMethod == "GET" && path == "/api/v1/customer" -> {
                val customer = session?.takeIf { it in sessions }?.let { customers[it] }
                    ?: return error(exchange, 401, "NO_SESSION", "not logged in")
                send(exchange, 200, mapOf(
                    "customerId" to customer.id, "email" to customer.email, "firstname" to customer.firstname,
                    "billingAddresses" to emptyList<Any>(), "deliveryAddresses" to emptyList<Any>(),
                ))
            }
            exchange.requestMethod == "POST" && path == "/api/v1/logout" ->
                if (session != null && sessions.remove(session)) send(exchange, 200, emptyMap<String, Any>())
                else error(exchange, 401, "NO_SESSION", "not logged in")
            else -> if (routes.none { it(exchange, path, session) }) error(exchange, 404, "NOT_FOUND", "${exchange.requestMethod} $path")
        }
    }

    private fun image(exchange: HttpExchange) {
        val bytes = java.io.File("stubs/images/placeholder.png").readBytes()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    fun error(exchange: HttpExchange, status: Int, errorId: String, message: String) =
        send(exchange, status, mapOf("httpStatus" to status, "errorId" to errorId, "message" to message))

    fun send(exchange: HttpExchange, status: Int, body: Any) {
        val bytes = json.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
