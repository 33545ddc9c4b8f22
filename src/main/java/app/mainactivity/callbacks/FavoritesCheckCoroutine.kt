package app.mainactivity.callbacks

import digital.riag.appsolution.MainActivity
import kotlinx.coroutines.CoroutineScope

class FavoritesCheckCoroutine(
    val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Reading the property is the only effect, and the value is discarded.
     */
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Only checks that the favorites manager has been initialized
        activity.reactiveStore
    }
}
