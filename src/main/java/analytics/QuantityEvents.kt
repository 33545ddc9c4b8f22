package analytics

import app.analytics.FilterAction
import app.cart.QuantityChange
import util.ViewBindings

/**
 * The action a quantity step reports: adding an article that was not there yet, or removing it
 * ([quantity] is the quantity before the step); null for the steps in between.
 */
fun quantityEvent(quantity: Int, action: QuantityChange): FilterAction? = when {
    // Only a step up from 0 counts as adding. Increases from 1 upward report nothing.
    action == QuantityChange.Increase && quantity == 0 -> FilterAction.AddProduct
    // Delete reports a removal at any quantity. Decrease reports one only when it takes 1 to 0.
    action == QuantityChange.Delete || (action == QuantityChange.Decrease && quantity == 1) -> FilterAction.RemoveProduct
    else -> null
}

/** Reports this action on the article [motherSku] from the [location] of [screen]. */
fun FilterAction.track(screen: String, location: String, userInteraction: String, motherSku: String, motherName: String) =
    ViewBindings.logEvent(this, screen, location, userInteraction, motherSku, motherName)
