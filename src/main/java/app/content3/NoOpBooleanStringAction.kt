/*
 * A shared (Boolean, String) -> Unit that ignores both arguments and does nothing.
 */
package app.content3

object NoOpBooleanStringAction : (Boolean, String) -> Unit {
    override fun invoke(input: Boolean, text: String) {
    }
}
