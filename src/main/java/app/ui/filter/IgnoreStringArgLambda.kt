/*
 * Singleton (Boolean, String) callback that ignores both arguments and does nothing.
 */
package app.ui.filter

object IgnoreStringArgLambda : (Boolean, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String) {}
}
