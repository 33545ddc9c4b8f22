/** Joins the shrunk names of Compose animation-core (androidx.compose.animation.core) to the real API. */
package y

import androidx.compose.animation.core.TweenSpec

typealias Animatable<T, V> = androidx.compose.animation.core.Animatable<T, V>

/**
 * The tween starts with no delay and uses the library's default easing.
 */
fun <T> tween(durationMillis: Int): TweenSpec<T> = androidx.compose.animation.core.tween(durationMillis)
