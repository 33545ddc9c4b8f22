/*
 * List row that shows a heading from its Text value.
 */
package app.shoppinglist.ui

import app.snackbar.Text

data class Title(
    val text: Text
): ListRow()
