package state

import androidx.compose.animation.core.AnimationVector1D
import app.article4.Article
import kotlinx.coroutines.Job
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import xo.CoroutineScope
import y.Animatable

// Calls ArticleQuantityControl's increaseQuantity with the captured arguments
class InvokeActionLambda(val state : State<Article>, val scope: CoroutineScope, val onChange: (String) -> Unit, val inputText: String, val hint: String, val onAction: () -> Unit, val style: Animatable<Float, AnimationVector1D>, val stateHolder : MutableState<Job?>, val mode : Int) : Function0<Unit> {
    override fun invoke()  {
        // mode is captured but never passed on; every call goes through increaseQuantity the
        // same way.
        increaseQuantity(state, scope, onChange, inputText, hint, onAction, style, stateHolder)
    }
}
