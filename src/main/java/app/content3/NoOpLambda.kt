package app.content3

/**
 * Singleton lambda that performs no operation for a (Boolean, String?) -> Unit callback.
 */
class NoOpLambda(i: Int) : Function2<Boolean, String?, Unit> {

    /**
     * Both arguments are ignored; the constructor argument is unused.
     */
    override fun invoke(p1: Boolean, p2: String?): Unit {
    }

    companion object {

        val INSTANCE: NoOpLambda = NoOpLambda(2)
    }
}
