/*
 * Returns a constant from invoke: variant 0 yields false, and any other variant, including
 * EMPTY_RESULT's 2, yields Unit.
 */
package app.article3

class ConstantResultLambda(
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> false
            else -> Unit
        }
    }

    companion object {
        val FALSE_RESULT = ConstantResultLambda(0)
        val UNIT_RESULT = ConstantResultLambda(1)
        val EMPTY_RESULT = ConstantResultLambda(2)
    }
}
