/*
 * Stores eight values and hands them to one composable call each time Compose invokes it.
 */
package state

import g1.Modifier
import androidx.compose.runtime.Composer
import app.deeplink.ButtonComposables

// Composable callback that re-invokes ButtonComposables.plainText with the captured arguments
class SimpleForwardingLambda(val text : String, val modifier : Modifier, val color: Long, val style : u2.i_2, val flagsA : Int, val flagsB : Int, val flagsC : Int, val flagsD : Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // flagsC, with bit 0 set, serves as changed and flagsD as defaults. The int argument of
        // invoke is not passed on.
        ButtonComposables.plainText(text, modifier, color, style, flagsA, flagsB, composer, ButtonComposables.updateChangedFlags(flagsC or 1), flagsD)
    }
}
