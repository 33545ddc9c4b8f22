/** Joins the shrunk names of Compose ui layout (androidx.compose.ui.layout) to the real API. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * LayoutKt: the materializer that sets a layout node's modifier. It is a composable lambda, which
 * Kotlin's cast check takes for a two-argument function, so it is handed on as a plain one.
 */
object a_2 {
    /**
     * The cast is unchecked. The callback must accept LayoutCoordinates and is called with the
     * node's coordinates after layout.
     */
    fun k(modifier: Modifier, onPositioned: Function1<*, *>) = modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)

    /**
     * Callers get a plain Function3 instead of the composable lambda type.
     */
    fun j(modifier: Modifier): Function3<SkippableUpdater<Any>, Composer, Int, Unit> {
        val materializer = materializerOf(modifier) as ComposableLambda
        return { updater, composer, changed -> materializer(updater, composer, changed) }
    }
}
