/*
 * Stores ten values at construction and passes them, in a fixed order, to one composable call on
 * every invoke.
 */
package state

import g1.Modifier
import androidx.compose.runtime.Composer
import app.deeplink.ButtonComposables

// Composable callback that re-invokes ButtonComposables.styledText with the captured arguments
class ForwardingContentLambda(val firstInt : Int, val secondInt : Int, val thirdInt : Int, val fourthInt : Int, val fifthInt : Int, val color: Long, val modifier : Modifier, val style : u2.i_2, val title : String, val subtitle : String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // fourthInt, with bit 0 set, serves as the changed value and fifthInt as the defaults. The
        // int argument is not used.
        ButtonComposables.styledText(title, modifier, color, style, firstInt, secondInt, thirdInt, subtitle, composer , ButtonComposables.updateChangedFlags(fourthInt or 1), fifthInt)
    }
}
