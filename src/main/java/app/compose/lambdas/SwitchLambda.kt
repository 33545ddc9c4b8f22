/*
 * Returns the stored state for every index; each key branch yields that same value.
 */
package app.compose.lambdas

internal class SwitchLambda(
    private val state: Any?,
    private val key: Int,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = when (key) {
        0 -> state
        1 -> state
        2 -> state
        else -> state
    }
}
