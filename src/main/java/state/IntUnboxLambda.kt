/*
 * Unboxes any Number to Int, truncating fractions; null or non-Number input throws.
 */
package state

class IntUnboxLambda : Function1<Any?, Int> {
    override fun invoke(value: Any?): Int = (value as Number).toInt()

    companion object {
        val instance = IntUnboxLambda()
    }
}
