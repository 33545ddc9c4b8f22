package state

import u0.MutableState
import xo.CoroutineScope
import y.Animatable

// Calls ArticleQuantityControl.checkQuantityLimits with the captured arguments
class InvokeActionLambda(val state : MutableState<*>, val scope: CoroutineScope, val onChange: (Any?) -> Unit, val inputText: String, val hint: String, val onAction: () -> Unit, val style: Animatable<Float, *>, val stateHolder : MutableState<Any?>, val mode : Int) : Function0<Unit> {
    override fun invoke()  {
        // mode is captured but never passed on; every call goes through checkQuantityLimits the
        // same way.
        ArticleQuantityControl.checkQuantityLimits(state, scope, onChange, inputText, hint, onAction, style, stateHolder)
    }
}
