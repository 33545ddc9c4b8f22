/*
 * A shared (Int) -> Unit that accepts any number and does nothing.
 */
package app.content3

object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(input: Int) {
    }
}
