/** Joins the shrunk names of a class the shrinker merged from Compose runtime and ui statics to the real API. */
package ec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.InspectorInfo
import u0.call

object b_2 {
    fun <T> O0(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)
    /**
     * Remembered across recompositions. The returned state always holds the latest argument.
     */
    fun <T> Y0(value: T, composer: Composer) = composer.call { rememberUpdatedState(value) }
    fun <T> c0(calculation: () -> T) = derivedStateOf(calculation)
    fun <T, V> c1(composer: Composer, value: V, block: T.(V) -> Unit) = with(composer) {
        // Runs the block only on first composition or when the value differs from the remembered
        // one, then stores the value.
        if (inserting || rememberedValue() != value) { updateRememberedValue(value); apply(value, block) }
    }
    /**
     * Always throws IllegalStateException and never returns.
     */
    fun v0(): Unit = error("Invalid applier")
    @Suppress("UNCHECKED_CAST")
    fun U(modifier: Modifier, inspectorInfo: InspectorInfo.() -> Unit, factory: Function3<*, *, *, *>) =
        modifier.composed(inspectorInfo, factory as @Composable Modifier.() -> Modifier)
}
