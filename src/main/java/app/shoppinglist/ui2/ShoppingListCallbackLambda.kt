/*
 * Adapts an entry's stored callbacks to dismiss-state, Boolean and Int event signatures.
 */
package app.shoppinglist.ui2

import androidx.compose.material.DismissValue
import app.shoppinglist.ui.Entry

// Confirms a swipe only when it leaves the resting position
internal fun ShoppingListCallbackLambda(state: Entry): (DismissValue) -> Boolean = {
	if (it != DismissValue.Default)
	{
		state.onSwipe.value()
		// Returning true lets the dismiss state move to the swiped value. Returning false keeps it
		// at Default.
		true
	}
	else
		false
}

/**
 * The Boolean is ignored, so paintFlag runs the same way for either value.
 */
internal fun ShoppingListCallbackLambda2(state: Entry): (Boolean) -> Unit = {
	state.paintFlag.value()
}

internal fun ShoppingListCallbackLambda3(state: Entry): (Int) -> Unit = {
	state.onQuantityChanged.value(it)
}
