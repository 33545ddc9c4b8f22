/*
 * This continuation stores the result it is resumed with and re-enters
 * ContentPageViewModel.handleContentPage, passing itself. The suppressions allow access to the
 * internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content2

import app.content.ContentPage
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LogoutResumeContinuation(
    private val logoutStore: ContentPageViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var chunk: Result<Any?> = Result.success(null)
    var state = 0
    var entry: ContentPageViewModel? = null
    var page: ContentPage? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        chunk = result
        // Setting the sign bit leaves the low bits intact, so 1 becomes Int.MIN_VALUE or 1.
        state = state or Int.MIN_VALUE
        return ContentPageViewModel.handleContentPage(null, logoutStore, this)
    }
}
