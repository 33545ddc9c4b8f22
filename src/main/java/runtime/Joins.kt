/** Joins the Compose runtime (androidx.compose.runtime) under the names the files import from `runtime`. */
package runtime

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias State<T> = androidx.compose.runtime.State<T>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias Applier<T> = androidx.compose.runtime.Applier<T>
typealias SkippableUpdater<T> = androidx.compose.runtime.SkippableUpdater<T>
typealias MutableFloatState = androidx.compose.runtime.MutableFloatState

/** The snapshot policy a state holder is made with: structural equality. */
val NoOpScope: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
