/*
 * Continues checkCanShowContent after a suspension: it saves the resumed result, sets the top bit
 * of label, and then calls the view model method again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content2

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CanShowContentContinuation(
    private val viewModel: ContentPageViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return viewModel.checkCanShowContent(this)
    }
}
