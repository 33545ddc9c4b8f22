/*
 * Turns each DecreaseKind it receives into a launched coroutine that runs DelayedQuantityUpdate in
 * scope.
 */
package state

import app.logs.UiHelpers as CoroutineUtils
import app.article4.Article
import cart.DecreaseKind
import kotlinx.coroutines.Job
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import xo.CoroutineScope
import y.Animatable

// Callback that reacts to quantity changes.
class QuantityUpdateHandler(val scope: CoroutineScope, val state : State<Article>, val onChange: (String) -> Unit, val title: String, val subtitle: String, val onDone: () -> Unit, val style: Animatable<Float, *>, val stateHolder : MutableState<Job?>, val onCancel: () -> Unit) : Function1<DecreaseKind, Unit> {
    // Launches DelayedQuantityUpdate and keeps the launched job in stateHolder
    override fun invoke(quantityUpdate : DecreaseKind) {
        // The returned Job overwrites any earlier Job reference in stateHolder. The same
        // stateHolder is also handed to the coroutine.
        stateHolder.value = CoroutineUtils.launch(scope, null, 0, DelayedQuantityUpdate(quantityUpdate, state, scope, onChange, title, subtitle, onDone, style, stateHolder, onCancel), 3)
    }
}
