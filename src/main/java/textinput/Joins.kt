/** Joins Compose text input (androidx.compose.foundation.text) and the shrinker's merged state setter (`l0.m_2`) under the names the files import from `textinput`. */
package textinput

/** The keyboard actions, one callback per IME action (done, go, next, previous, search, send). */
typealias TextFieldCallbacks = androidx.compose.foundation.text.KeyboardActions
typealias VisibilityToggle = l0.m_2

typealias TextValue = androidx.compose.ui.text.input.TextFieldValue

/**
 * Returns the field's annotated string, keeping spans and styles, not only the plain text.
 */
val androidx.compose.ui.text.input.TextFieldValue.styledText get() = annotatedString
