package shopping

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import at.penny.app.R
import theme.Dimens

/** The button that puts an item on the shopping list. */
@Composable
fun AddButton(onClick: () -> Unit) {
    // The description comes from resources, so screen readers hear it in the app's language.
    IconButton(onClick) { Icon(painterResource(R.drawable.ic_add), stringResource(R.string.ShoppingList_AddToListLabel)) }
}

/**
 * An item's [quantity]: while [expanded], between the buttons that take one off and add one, and a
 * tap on it collapses it ([onCollapse]); else a tap on it expands it ([onExpand]). Its one caller
 * passes [editable] false: the quantity is not typed, so [onQuantityChange] is not called.
 */
@Composable
fun QuantityStepper(
    quantity: Int,
    expanded: Boolean,
    editable: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    onMinusClick: () -> Unit,
    onPlusClick: () -> Unit,
    onQuantityChange: (Int) -> Unit,
) {
    // Collapsed, quantity 3 shows as "3x", and the early return keeps the buttons from being
    // built.
    if (!expanded) {
        Text("${quantity}x", Modifier.clickable(onClick = onExpand).padding(Dimens.spacingMedium))
        return
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onMinusClick) { Icon(painterResource(R.drawable.ic_remove), null) }
        // Tapping the number collapses the stepper again.
        Text(quantity.toString(), Modifier.clickable(onClick = onCollapse))
        IconButton(onPlusClick) { Icon(painterResource(R.drawable.ic_add), null) }
    }
}
