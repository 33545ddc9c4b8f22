/*
 * Holds every argument of one ScaffoldWrapper call so the call can run later as a (Composer, Int)
 * content lambda.
 */
package datastore.flow

import app.deeplink.ButtonComposables
import graphics.ShapeSpec
import modifier.Modifier
import runtime.Composer

class ScaffoldWrapperLambda(
    val modifier: Modifier,
    val slot: Function2<*, *, *>,
    val enabled: Boolean,
    val shape: ShapeSpec,
    val contentColor: Long,
    val containerColor: Long,
    val elevation: Float,
    val bottomContent: Function2<*, *, *>,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of the stored changedFlags is forced on before ButtonComposables.interleaveBits
        // reworks them, so 4 goes in as 5.
        ScaffoldWrapper(
            modifier, slot, enabled, shape, contentColor, containerColor, elevation,
            bottomContent, composer, ButtonComposables.interleaveBits(changedFlags or 1),
            defaultFlags
        )
    }
}
