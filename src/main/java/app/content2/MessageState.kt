package app.content2

/** A message of the page about its cart: none ([Idle]), a cart call under way ([LoadingState]) or its [MessageError]. */
interface MessageState

object Idle : MessageState

/**
 * Not the same object as app.article5.LoadingState; imports must pick the right one.
 */
object LoadingState : MessageState
