/** Joins the Compose runtime (androidx.compose.runtime) under the names the files import from `runtime`. */
package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import u0.call

typealias Composer = androidx.compose.runtime.Composer
/**
 * Both names alias the Composer interface.
 */
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias State<T> = androidx.compose.runtime.State<T>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias Applier<T> = androidx.compose.runtime.Applier<T>
typealias SkippableUpdater<T> = androidx.compose.runtime.SkippableUpdater<T>
typealias MutableFloatState = androidx.compose.runtime.MutableFloatState
typealias MutableStateHolder = androidx.compose.runtime.MutableState<Any?>
typealias UpdaterScope = androidx.compose.runtime.SkippableUpdater<Any>

/** The Composer companion: the value of a slot nothing was remembered in. */
object ComposerDefaults {
    // Compare a remembered value against this to tell that nothing was stored yet.
    val Empty: Any = androidx.compose.runtime.Composer.Empty
}

/** LaunchedEffect in the calling form of the shrunk code (the `u0.q0` effects). */
object EffectHelper {
    /**
     * The block must be a two-argument function or the cast throws.
     */
    fun launch(key: Any?, block: Any, composer: Composer) = u0.q0.c(key, block as Function2<*, *, *>, composer)
}

/** The snapshot policy a state holder is made with: structural equality. */
val NoOpScope: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()

typealias ComposeContext = androidx.compose.runtime.Composer
typealias ComposeContextImpl = androidx.compose.runtime.Composer
typealias IntStateHolder = androidx.compose.runtime.MutableIntState
typealias SnapshotIntState = androidx.compose.runtime.MutableIntState
typealias ValueState = androidx.compose.runtime.MutableState<Any?>

/**
 * Must match how the group was opened: a node ends with endNode, anything else with
 * endReplaceableGroup.
 */
fun androidx.compose.runtime.Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun androidx.compose.runtime.MutableIntState.getIntValue() = intValue

/** The Composer companion under its other name. */
object ComposerCompanion {
    /**
     * The same object as ComposerDefaults.Empty.
     */
    val empty: Any = androidx.compose.runtime.Composer.Empty
}

/** LaunchedEffect with two keys, in the calling form of the shrunk code. */
object Effects {
    /**
     * The effect is cancelled and relaunched whenever either key changes. The block must be a
     * suspend CoroutineScope receiver function or the cast throws.
     */
    fun launchedEffect(key1: Any?, key2: Any?, block: Any, composer: Composer) =
        composer.call { androidx.compose.runtime.LaunchedEffect(key1, key2, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
}
