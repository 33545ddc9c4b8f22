/**
 * Joins the shrunk names of the Compose runtime (androidx.compose.runtime) to the real API. The
 * composer implementation is internal to Compose, so its names stand for the public Composer.
 */
@file:OptIn(InternalComposeApi::class)

package u0

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias n_2 = androidx.compose.runtime.Composer
typealias r_2 = androidx.compose.runtime.Composer
typealias Applier<T> = androidx.compose.runtime.Applier<T>
typealias e_2 = androidx.compose.runtime.Applier<*>
typealias State<T> = androidx.compose.runtime.State<T>
typealias q3_2 = androidx.compose.runtime.State<Any?>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias j1_2 = androidx.compose.runtime.MutableState<Any?>
typealias h1_2 = androidx.compose.runtime.MutableIntState
typealias z2_2 = androidx.compose.runtime.MutableIntState
typealias g1_2 = androidx.compose.runtime.MutableFloatState
typealias p2_2<T> = androidx.compose.runtime.SkippableUpdater<T>

/** The Composer companion: the value of a slot nothing was remembered in. */
object m_2 {
    val a: Any = androidx.compose.runtime.Composer.Empty
}

val Composer.O: Boolean get() = inserting
val Composer.P: Int get() = compoundKeyHash
val Composer.a: androidx.compose.runtime.Applier<*> get() = applier
val Composer.isSkipping: Boolean @JvmName("skipping") get() = skipping
fun Composer.A(): Boolean = defaultsInvalid
fun Composer.B(): Boolean = skipping
fun Composer.isSkipping(): Boolean = skipping
fun Composer.K(): Any? = rememberedValue()
fun Composer.P() = skipToGroupEnd()
fun Composer.R() = startDefaults()
fun Composer.U(key: Int) = startReplaceableGroup(key)
fun Composer.V(key: Int): Composer = startRestartGroup(key)
fun Composer.X() = startReusableNode()
fun Composer.d(value: Float): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.f(value: Long): Boolean = changed(value)
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.g0(value: Any?) = updateRememberedValue(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.j0() = useNode()
fun <T> Composer.m(key: CompositionLocal<T>): T = consume(key)
fun <T> Composer.o(factory: () -> T) = createNode(factory)
fun Composer.p(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.t(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun Composer.endGroup(isNode: Boolean) = t(isNode)
fun Composer.u() = endDefaults()
fun Composer.v(): ScopeUpdateScope? = endRestartGroup()
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value
fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) { this.value = value }
fun androidx.compose.runtime.MutableIntState.f(): Int = intValue
fun androidx.compose.runtime.MutableIntState.g(value: Int) { intValue = value }
