/** Joins the builder of the article lists' single-choice dialogs (Material Components). */
package dialogs

/**
 * An alias, so every MaterialAlertDialogBuilder method is available here unchanged.
 */
typealias ChoiceDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
