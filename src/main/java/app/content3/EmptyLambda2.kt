package app.content3

/**
 * Singleton lambda that performs no operation.
 */
class EmptyLambda2(i: Int) : () -> Unit {
    /**
     * Intentionally empty; the constructor argument is unused.
     */
    override fun invoke() {
    }

    companion object {

        val INSTANCE: EmptyLambda2 = EmptyLambda2(0)
    }
}
