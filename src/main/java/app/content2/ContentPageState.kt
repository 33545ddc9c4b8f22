package app.content2

/**
 * State of a content page: its first load ([ContentPageLoadingState]), a reload while the page
 * stays on screen ([Refreshing]), the page ([ContentPageSuccessState]) or why it failed
 * ([ExceptionErrorState]).
 */
abstract class ContentPageState

/**
 * A single instance, so states can be matched with is or ==.
 */
object ContentPageLoadingState : ContentPageState()

object Refreshing : ContentPageState()
