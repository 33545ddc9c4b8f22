/*
 * Passes each network event from the shared channel to a collector for the view model; initialize
 * never returns normally.
 */
package app.content2

import kotlinx.coroutines.CoroutineScope
import app.networkstate.ChannelHolder

class SessionInitializer(
    private val viewModel: ContentPageViewModel,
) {
    suspend fun initialize(scope: CoroutineScope): Nothing {
        ChannelHolder.eventChannel.collect(ContentPageCollector(viewModel, 5))
    }
}
