package state

import app.article4.Article
import cart.DecreaseKind
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import xo.CoroutineScope
import y.Animatable

// Coroutine that reacts to quantity changes.
class DelayedQuantityUpdate(val quantityUpdate : DecreaseKind, val stateHolder : State<Article>, val scope: CoroutineScope, val onChange: (String) -> Unit, val title: String, val subtitle: String, val onDone: () -> Unit, val style: Animatable<Float, *>, val state : MutableState<Job?>, val onCancel: () -> Unit) : suspend (CoroutineScope) -> Unit {
    // Collects the ticker flow into a ScreenActionRunner
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Builds the 200 ms ticker before collecting it.
        val contextDelay = flow(TickerCoroutine(200L))
        // Each quantity change gets its own ScreenActionRunner, carrying every captured callback.
        contextDelay.collect(ScreenActionRunner(quantityUpdate, stateHolder, scope, onChange, title, subtitle, onDone, style, state, onCancel))
    }

}
