package state

import u0.MutableState
import u0.State
import xo.CoroutineScope
import y.Animatable

// Coroutine that reacts to quantity changes.
class DelayedQuantityUpdate(val quantityUpdate : app.cart.QuantityChange, val stateHolder : State<*>, val scope: CoroutineScope, val onChange: (Any?) -> Unit, val title: String, val subtitle: String, val onDone: () -> Unit, val style: Animatable<Float, *>, val state : MutableState<Any?>, val onCancel: () -> Unit) : suspend (CoroutineScope) -> Unit {
    // Collects the flow built around StateFactoryLambda into a ScreenActionRunner
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Builds the flow with a 200 ms value before collecting it.
        val contextDelay = e6.h_2(StateFactoryLambda(200L, null))
        // Each quantity change gets its own ScreenActionRunner, carrying every captured callback.
        contextDelay.a(ScreenActionRunner(quantityUpdate, stateHolder, scope, onChange, title, subtitle, onDone, style, state, onCancel))
    }

}
