/** Joins Compose text input transformations under the names the files import from `transformation`. */
package transformation

typealias VisualTransformation = androidx.compose.ui.text.input.VisualTransformation
typealias MaskingTransformation = androidx.compose.ui.text.input.PasswordVisualTransformation

/**
 * None shows the text unchanged, with an identity offset mapping.
 */
val NoVisualTransformation: VisualTransformation = VisualTransformation.None
