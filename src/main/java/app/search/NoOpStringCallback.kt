/*
 * A String callback that ignores its argument, used where the screen needs no action.
 */
package app.search

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
