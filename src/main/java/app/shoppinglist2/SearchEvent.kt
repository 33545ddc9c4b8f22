package app.shoppinglist2

/** Something the search screen shows or does once, sent by its view model. */
sealed interface SearchEvent

/** Closes the search screen. */
object CloseSearch : SearchEvent
