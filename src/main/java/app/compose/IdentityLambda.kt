/*
 * Shared function object that returns its argument unchanged, including null.
 */
package app.compose

object IdentityLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return p1
    }
}
