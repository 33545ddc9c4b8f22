/*
 * A single shared callback that takes a flag and a text and ignores both.
 */
package app.content3

object NoopCallback : (Boolean, String) -> Unit {
    override fun invoke(value: Boolean, text: String) {
    }
}
