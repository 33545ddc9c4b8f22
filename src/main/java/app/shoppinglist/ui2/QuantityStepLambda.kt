/*
 * Builds step handlers that report the entry's quantity plus or minus one.
 */
package app.shoppinglist.ui2

import app.shoppinglist.ui.Entry

internal fun QuantityStepLambda(state: Entry): () -> Unit = {
	state.onQuantityChanged.value(state.entry.quantity + 1)
}

/**
 * Nothing bounds the result here, so a quantity of 0 reports -1.
 */
internal fun QuantityStepLambda2(state: Entry): () -> Unit = {
	state.onQuantityChanged.value(state.entry.quantity - 1)
}
