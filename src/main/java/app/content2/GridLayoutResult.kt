package app.content2

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collectors of [ContentPageViewModel], by [kind]: 0 the login, 2 the connectivity, 3 the
 * cart. A loaded page is asked for again when the login or the cart changes, since the server
 * answers for them; back online after a failed load, the page loads again.
 */
internal class GridLayoutResult(private val viewModel: ContentPageViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null state means nothing has loaded yet, so no reload is started.
            0, 3 -> if (viewModel.state.value != null) viewModel.loadContent(viewModel.codename, forceRefresh = true)
            2 -> {
                val connected = value as Boolean
                // flag holds the previous connectivity, so only a change from offline to online
                // triggers the reload.
                if (connected && !viewModel.flag && viewModel.state.value is ExceptionErrorState) {
                    viewModel.loadContent(viewModel.codename, forceRefresh = true)
                }
                // Recorded after the check, so the next value is compared against this one.
                viewModel.flag = connected
            }
        }
    }
}
