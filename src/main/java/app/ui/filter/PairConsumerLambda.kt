/*
 * Callback that ignores its pair and returns null for index 0 or 1 and Unit otherwise; the
 * companion keeps one shared instance per index.
 */
package app.ui.filter

class PairConsumerLambda(private val index: Int) : (Pair<String, Boolean>) -> Any? {
    override fun invoke(p1: Pair<String, Boolean>): Any? {
        return when (index) {
            0, 1 -> null
            else -> Unit
        }
    }

    companion object {
        val ignoredFirst = PairConsumerLambda(0)
        val ignoredSecond = PairConsumerLambda(1)
        val pairConsumer = PairConsumerLambda(2)
    }
}
