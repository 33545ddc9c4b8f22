/*
 * Success state with the displayed categories and whether all of them are expanded.
 */
package app.shoppinglist

import app.shoppinglist.model.ShoppingListCategory

data class ShoppingListSuccessState(
    val items: List<ShoppingListCategory>,
    val allCategoriesExpanded: Boolean
) : ListenerHolder {

    /**
     * Labels the text as Success and lists both fields.
     */
    override fun toString(): String =
        "Success(items=$items, allCategoriesExpanded=$allCategoriesExpanded)"
}
