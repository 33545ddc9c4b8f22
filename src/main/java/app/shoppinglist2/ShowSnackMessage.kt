/*
 * An event whose text the search fragment shows in a short snackbar.
 */
package app.shoppinglist2

data class ShowSnackMessage(val message: String): SearchEvent
