/*
 * Semantics block that gives a node the Button role and makes it focusable when it is selected or
 * clickable.
 */
package state

import semantics.Role
import app.semantics.SemanticsPropertyReceiver
import semantics.setFocusable
import semantics.setRole

class SemanticsFlagLambda(val isSelected: Boolean, val isClickable: Boolean) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.setRole(Role.Button)
        // Focusability is left unset only when both flags are false.
        if (isSelected || isClickable) p1.setFocusable()
    }
}
