/** Joins Compose animation's transition state (androidx.compose.animation.core) under the names the files import from `screen`. */
package screen

/** The expanded state of a dropdown menu, which its content animates from. */
typealias ScreenPayload = androidx.compose.animation.core.MutableTransitionState<Boolean>
