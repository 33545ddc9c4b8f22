/*
 * A suspend callback that asks the view model's list loader to scroll. It passes a
 * ScrollToItemLambda built from that loader and the view model's density.
 */
package app.article3

import app.compose.lambdas.ListLoader
import app.compose.lambdas.ListState
import holders.LocalColorHolder
import scroll.ScrollConstants
import scroll.ScrollToItemLambda
import units.Density

class ArticleLoadLambda(
    private val viewModel: ListState
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val localColorHolder: LocalColorHolder = ListState.colorHolder
        val loader: ListLoader = viewModel.loader
        val density: Density = viewModel.density
        val distance: Float = ScrollConstants.distance
        // The payload uses the fixed arguments 0, 0 and 100, the view model's loader and density,
        // and a null last argument.
        val lambdaPayload = ScrollToItemLambda(0, 0, 100, loader, density, null)
        loader.scroll(lambdaPayload)
    }
}
