/*
 * A shared singleton function taking no arguments that does nothing and returns Unit.
 */
package app.coroutines

internal object UnitLambda : () -> Unit {
    override fun invoke() {

    }
}
