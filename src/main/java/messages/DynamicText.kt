/** Joins the text helper the content mapper imports from `messages`. */
package messages

import app.snackbar.DynamicMessage
import app.snackbar.Text

/**
 * Each call makes a new message holding this exact string.
 */
fun String.dynamicText(): Text = DynamicMessage(this)
