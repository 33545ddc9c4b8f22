/** Joins the shrunk names of the Compose runtime's effects to the real API. */
@file:OptIn(InternalComposeApi::class)

package u0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/** EffectsKt. */
object q0 {
    /**
     * These casts check only the function arity. A lambda of another parameter type fails later,
     * when the effect calls it.
     */
    @Suppress("UNCHECKED_CAST")
    fun a(key: Any?, effect: Function1<*, *>, composer: Composer) =
        composer.call { DisposableEffect(key, effect as (DisposableEffectScope) -> DisposableEffectResult) }

    @Suppress("UNCHECKED_CAST")
    fun c(key: Any?, block: Function2<*, *, *>, composer: Composer) =
        composer.call { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }

    /** The scope rememberCoroutineScope hands out: the composer's apply context with a child job. */
    fun e(context: CoroutineContext, composer: Composer): CoroutineScope {
        val applyContext = composer.applyCoroutineContext
        // Job(parent) makes the scope's job a child of the apply context's job. context comes
        // last, so any element in it, a Job too, replaces the earlier one.
        return CoroutineScope(applyContext + Job(applyContext[Job]) + context)
    }
}

/** Holds a remembered coroutine scope and cancels it when it leaves the composition. */
class d0_2(@JvmField val r: CoroutineScope) : RememberObserver {
    override fun onRemembered() {}
    /**
     * Forgetting and abandoning both cancel, so launched work ends with the composition.
     */
    override fun onForgotten() = r.cancel()
    override fun onAbandoned() = r.cancel()
}
