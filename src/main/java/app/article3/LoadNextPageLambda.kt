/*
 * Forwards each call to config.loadNextPage; both branches of the variant check make the same
 * call.
 */
package app.article3

class LoadNextPageLambda(
    private val config: ArticleListConfig,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> config.loadNextPage()
            else -> config.loadNextPage()
        }
    }
}
