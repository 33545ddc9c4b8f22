package state

import app.logs.CoroutineUtils
import u0.MutableState
import xo.CoroutineScope
import y.Animatable

// Callback that reacts to quantity changes.
class QuantityUpdateHandler(val scope: CoroutineScope, val state : MutableState<*>, val onChange: (Any?) -> Unit, val title: String, val subtitle: String, val onDone: () -> Unit, val style: Animatable<Float, *>, val stateHolder : MutableState<Any?>, val onCancel: () -> Unit) : Function1<app.cart.QuantityChange, Unit> {
    // Launches DelayedQuantityUpdate and keeps the launched job in stateHolder
    override fun invoke(quantityUpdate : app.cart.QuantityChange) {
        // Storing the job in stateHolder lets a later change or onCancel reach the running update.
        stateHolder.value = CoroutineUtils.launch(scope, null, 0, DelayedQuantityUpdate(quantityUpdate, state, scope, onChange, title, subtitle, onDone, style, stateHolder, onCancel), 3)
    }
}
