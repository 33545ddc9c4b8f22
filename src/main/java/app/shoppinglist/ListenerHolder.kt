package app.shoppinglist

/** The state of the categories screen: still loading ([InfoMessage]) or its categories ([ShoppingListSuccessState]). */
sealed interface ListenerHolder

/** The categories are still loading. */
object InfoMessage : ListenerHolder
