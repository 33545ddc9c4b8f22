// Stand-in for Play services' reCAPTCHA check (SafetyNet: a device service, not on Maven Central,
// whose client the app holds only as copies of its internals): it lets the connect screen's submit
// run by answering each check with a token for its site key, as the service would for a person.
package app.recaptcha

import app.results.RecaptchaResult

/** The answer of a passed check: [data] holds the token the backend verifies. */
class RecaptchaPayload(val data: RecaptchaToken?)

class RecaptchaToken(val token: String)

/** The reCAPTCHA client of the app. */
object Recaptcha {
    /** Checks the user for [siteKey] and hands the result to [onSuccess]. */
    fun verify(siteKey: String, onSuccess: (RecaptchaResult) -> Unit) =
        onSuccess(RecaptchaResult(RecaptchaPayload(RecaptchaToken("token-$siteKey-${System.nanoTime()}"))))
}
