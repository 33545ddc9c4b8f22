package state

import transformation.MaskingTransformation
import transformation.NoVisualTransformation
import transformation.VisualTransformation

/**
 * Settings for a text field.
 */
data class TextFieldConfig(
    val visualTransformation: VisualTransformation = NoVisualTransformation,
    val showVisibleIcon: Boolean = false,
    val enabled: Boolean = true,
    val readOnly: Boolean = false,
    val dropDown: Boolean = false
) {
    /**
     * The default config shows plain text and is enabled and editable.
     */
    companion object {
        // Masked input with an icon to show it
        val masked = TextFieldConfig(MaskingTransformation(), showVisibleIcon = true)
    }
}
