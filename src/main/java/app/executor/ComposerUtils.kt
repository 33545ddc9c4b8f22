package app.executor

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import di.ComponentProvider

/** Helpers the shrinker merged into one class (Compose, the app's graph), with the members the callers use. */
object ComposerUtils {
    fun <T> createState(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)

    /** The icon at the end of a text field that opens its choices. */
    fun trailingIcon() = Icons.Filled.ArrowDropDown

    /** Sets a value on the node a layout emits (the `ec.b_2` joins). */
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = ec.b_2.c1(composer, value, block)

    fun invalidApplier() = ec.b_2.v0()

    /** The app's graph, held by its application. */
    fun fromContext(context: Context) = (context.applicationContext as ComponentProvider).appComponent
}
