/*
 * Kind 0 reports whether the argument differs from the owner's target state. Other kinds ignore
 * the argument and build a ScopeContext tagged 0 or 1.
 */
package app.compose

import animation.ScopeContext
import animation.Transition

class StateTransitionLambda(
    private val owner: Transition,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> p1 != owner.targetState.value
            1 -> ScopeContext(owner, 0)
            else -> ScopeContext(owner, 1)
        }
    }
}
