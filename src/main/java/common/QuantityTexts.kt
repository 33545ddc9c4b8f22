package common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import at.penny.app.R
import cart.DecreaseKind
import util.formatQuantity

/** The spoken quantity of an article, e.g. "Milk, 3 pcs". */
fun quantityAccessibilityText(name: String, quantity: Int, unitAmount: Float, unit: String): String =
    "$name, ${formatQuantity(quantity, unitAmount, unit)}"

/** The spoken label of a quantity step: what the quantity of the article becomes after it. */
@Composable
fun stringResourceSpannable(name: String, quantity: Int, unit: String, kind: DecreaseKind, unitAmount: Float, step: Int): String {
    // step is the amount one press changes. For example, quantity 3 with step 1 and DECREASE reads
    // as 2.
    val next = if (kind == DecreaseKind.INCREASE) quantity + step else quantity - step
    return stringResource(
        if (kind == DecreaseKind.INCREASE) R.string.Cart_Overview_Accessibility_Increase else R.string.Cart_Overview_Accessibility_Decrease,
        name,
        formatQuantity(next, unitAmount, unit),
    )
}

/** Taps run onTap, a long press starts onLongPress, and onRelease runs when any press ends. */
fun Modifier.tapGestures(onTap: () -> Unit, onLongPress: () -> Unit, onRelease: () -> Unit): Modifier =
    pointerInput(onTap, onLongPress, onRelease) {
        // onPress runs for every press, so onRelease also follows a tap, a long press, or a
        // cancelled press, since tryAwaitRelease returns either way.
        detectTapGestures(onLongPress = { onLongPress() }, onPress = { tryAwaitRelease(); onRelease() }, onTap = { onTap() })
    }
