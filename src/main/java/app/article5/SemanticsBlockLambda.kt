package app.article5

import app.semantics.SemanticsPropertyReceiver
import app.semantics.SemanticsTagsKt
import app.semantics.setTestTagsAsResourceId

/** Semantics blocks: [DefaultInstance] exposes test tags as resource ids, [DepositInfoInstance] tags the deposit info block. */
class SemanticsBlockLambda(val kind: Int) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Kind 0 exposes test tags as resource ids; every other value, not just 1, tags the
        // deposit info block.
        when (kind) {
            0 -> setTestTagsAsResourceId(receiver)
            else -> SemanticsTagsKt.setTestTag(receiver, "depositInfoBlock")
        }
    }

    companion object {
        val DefaultInstance = SemanticsBlockLambda(0)
        val DepositInfoInstance = SemanticsBlockLambda(1)
    }
}
