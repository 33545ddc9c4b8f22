/*
 * Runs action as a resumable two-argument suspending block. invoke builds a fresh instance through
 * create, which stores the scope, then drives invokeSuspend on that instance. The first step
 * passes the scope and a g0.c1_2 wrapper of action to a6.i0_2.r and hands back COROUTINE_SUSPENDED
 * if that call suspends. A resume at label 1 only rethrows a failed result and then returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendAction(val executor: n0.d1_2, val action: Function0<*>, p3: Continuation<*>?) : SuspendLambda(2, p3 as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first step and 1 after the gesture call has started. Any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val invoke = SuspendAction(executor, action, completion)
        invoke.scope = value
        return invoke
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a w1.c0_2. Each call gets its own instance, so label starts at 0 every time.
        return (create(p1 as w1.c0_2, p2 as Continuation<*>) as SuspendAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val pointerScope = this.scope as w1.c0_2
            val tapAction = g0.c1_2(1, action)
            // label is set before the call, so a later resume takes the label-1 branch.
            this.label = 1
            // Runs the gesture loop in the pointer input scope
            val outcome = a6.i0_2.r(pointerScope, n0.z0_2(tapAction, null), this)
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
