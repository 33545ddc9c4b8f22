package app.article5

/** State of the article detail: loading, the article shown ([SuccessState]) or the [ErrorState] of its load. */
sealed class ArticleDetailState

/** The article is not there yet. */
object LoadingState : ArticleDetailState()
