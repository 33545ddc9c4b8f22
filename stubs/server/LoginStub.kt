// Part of the backend stand-in (see StubBackend): the Joe login. It keeps a store of Joe accounts and
// serves their login page, whose form redirects to /pelneRioSuccess with a one-time code, the login
// with that code (joeLogin), the creation of a shop customer for a Joe account (createCustomer) and
// the linking of a Joe account to the logged-in customer (joeLinking).
package stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.UUID

/** Joe accounts and their logins, answered through [backend]. */
class LoginStub(private val backend: StubBackend) {
    /** A Joe account; [customerId] is the shop customer it is linked to, null while none is. */
    data class JoeUser(
        val email: String,
        val password: String,
        val firstname: String?,
        val surname: String?,
        val birthdate: String?,
        val gender: String?,
        var customerId: Int? = null,
    )

    /** The Joe accounts, by e-mail. */
    val users = mutableMapOf<String, JoeUser>()

    /** The shop customers, by id. */
    val customers = mutableMapOf<Int, StubBackend.Customer>()

    private val codes = mutableMapOf<String, JoeUser>()
    private val secrets = mutableMapOf<String, JoeUser>()
    private val json = Moshi.Builder().build().adapter(Map::class.java)

    init {
        backend.routes += ::answer
        backend.pages += ::page
    }

    /** What the login page's form sends for [email] and [password]: the redirect it answers with, null when refused. */
    fun login(email: String, password: String): String? =
        users[email]?.takeIf { it.password == password }?.let { user ->
            UUID.randomUUID().toString().also { codes[it] = user }.let { "/pelneRioSuccess?code=$it" }
        }

    private fun page(exchange: HttpExchange, path: String): Boolean {
        if (exchange.requestMethod != "POST" || path != "/pelneRioLogin") return false
        val form = String(exchange.requestBody.readBytes()).split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val redirect = login(form["email"].orEmpty(), form["password"].orEmpty())
        if (redirect == null) {
            sendPage(exchange, "<p>Wrong e-mail or password.</p>")
        } else {
            exchange.responseHeaders.add("Location", redirect)
            exchange.sendResponseHeaders(302, -1)
        }
        return true
    }

    private fun answer(exchange: HttpExchange, path: String, session: String?): Boolean {
        when {
            exchange.requestMethod == "GET" && path == "/api/v1/pelneRioHtml" -> sendPage(exchange, "")
            exchange.requestMethod == "POST" && path == "/api/v1/joeLogin" -> {
                val user = codes.remove(body(exchange)["code"])
                    ?: return true.also { refuse(exchange, 400, "Login failed", "The login has expired, please log in again.") }
                val customerId = user.customerId
                send(exchange, user, if (customerId == null) null else customers.getValue(customerId))
            }
            exchange.requestMethod == "POST" && path == "/api/v1/createCustomer" -> {
                val request = body(exchange)
                val joe = request["joeCustomer"] as? Map<*, *>
                val user = secrets[joe?.get("userSecret")]
                if (user == null || user.customerId != null || (request["recaptchaResponse"] as? String).isNullOrBlank()) {
                    return true.also { refuse(exchange, 400, "Registration failed", "The customer could not be created.") }
                }
                val customer = StubBackend.Customer((customers.keys.maxOrNull() ?: 0) + 1, user.email, joe?.get("firstName") as String?)
                customers[customer.id] = customer
                user.customerId = customer.id
                exchange.responseHeaders.add("Set-Cookie", "session=${open(customer)}; Path=/")
                backend.send(exchange, 200, customerJson(customer))
            }
            exchange.requestMethod == "POST" && path == "/api/v1/joeLinking" -> {
                val customer = session?.takeIf { it in backend.sessions }?.let { backend.customers[it] }
                    ?: return true.also { backend.error(exchange, 401, "NO_SESSION", "not logged in") }
                val user = codes.remove(body(exchange)["code"])
                when {
                    user == null -> refuse(exchange, 400, "Linking failed", "The login has expired, please log in again.")
                    user.customerId != null && user.customerId != customer.id ->
                        refuse(exchange, 409, "Account already linked", "This Joe account is linked to another customer.")
                    else -> {
                        user.customerId = customer.id
                        backend.send(exchange, 200, emptyMap<String, Any>())
                    }
                }
            }
            else -> return false
        }
        return true
    }

    /** The login response: the Joe profile with a new secret, and the customer (logged in) when the account is linked. */
    private fun send(exchange: HttpExchange, user: JoeUser, customer: StubBackend.Customer?) {
        val secret = UUID.randomUUID().toString().also { secrets[it] = user }
        if (customer != null) exchange.responseHeaders.add("Set-Cookie", "session=${open(customer)}; Path=/")
        backend.send(exchange, 200, mapOf(
            "customer" to customer?.let(::customerJson),
            "joeCustomer" to mapOf(
                "firstname" to user.firstname, "surname" to user.surname, "birthdate" to user.birthdate,
                "email" to user.email, "gender" to user.gender, "userSecret" to secret,
                "userId" to (users.values.indexOf(user) + 1), "emailSignature" to "signature-${user.email}",
            ),
            "recaptchaChallenge" to "site-key",
        ))
    }

    private fun open(customer: StubBackend.Customer): String {
        val session = UUID.randomUUID().toString()
        backend.sessions += session
        backend.customers[session] = customer
        return session
    }

    private fun customerJson(customer: StubBackend.Customer) = mapOf(
        "customerId" to customer.id, "email" to customer.email, "firstname" to customer.firstname,
        "billingAddresses" to emptyList<Any>(), "deliveryAddresses" to emptyList<Any>(),
    )

    private fun refuse(exchange: HttpExchange, status: Int, title: String, description: String) =
        backend.send(exchange, status, mapOf("title" to title, "description" to description))

    private fun body(exchange: HttpExchange): Map<*, *> = json.fromJson(String(exchange.requestBody.readBytes())) ?: emptyMap<Any, Any>()

    private fun sendPage(exchange: HttpExchange, message: String) {
        val bytes = """
            <html><body><h1>Joe login</h1>$message
            <form method="post" action="/pelneRioLogin">
            <input name="email" type="email"><input name="password" type="password"><button>Log in</button>
            </form></body></html>
        """.trimIndent().toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
