package app.executor

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

/** Compose helpers the shrinker merged into one class, with the members the screens call. */
object ComposerUtils {
    fun <T> createState(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)
}
