/*
 * A single shared no-argument callback whose call does nothing.
 */
package app.content3

object EmptyContent : () -> Unit {
    override fun invoke() {
    }
}
