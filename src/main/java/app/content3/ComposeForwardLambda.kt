/*
 * Holds every argument of one ComposerUtils.labeledRow call, so that the row can be composed again
 * later from only a Composer. Each call forwards the captured values unchanged, except for the
 * changed flags described on invoke.
 */
package app.content3

import androidx.compose.runtime.Composer

import app.executor.ComposerUtils
import g1.p_2
import j2.k0_2
import app.deeplink.ButtonComposables

/**
 * Restart lambda that re-invokes the labeled row composable with the captured arguments.
 */
class ComposeForwardLambda(
    @JvmField val state1: k0_2,
    @JvmField val state2: k0_2,
    @JvmField val label: String,
    @JvmField val hint: String?,
    @JvmField val icon: p_2,
    @JvmField val enabled: Boolean,
    @JvmField val elevation: Float,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument passed in is not read. The flags come from the captured changedFlags
     * with bit 0 set, passed through ButtonComposables.updateChangedFlags, while defaultFlags goes
     * through exactly as captured.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ComposerUtils.labeledRow(
            state1,
            state2,
            label,
            hint,
            icon,
            enabled,
            elevation,
            onClick,
            composer,
            ButtonComposables.updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
