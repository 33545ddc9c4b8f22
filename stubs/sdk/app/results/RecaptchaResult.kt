// Stand-in for the response of Play services' reCAPTCHA check (see app.recaptcha.Recaptcha).
package app.results

/** The response of a reCAPTCHA check; [result] is its `RecaptchaPayload`. */
class RecaptchaResult(val result: Any?)
