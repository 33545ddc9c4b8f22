package navigation

import at.penny.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Shopping list navigation item with badge support.
 */
class ShoppingListItem() : NavigationItem("shoppinglist") {

    override fun getTitleResId(): Int = R.string.ShoppingList_Title

    /**
     * Build the badge source from the current shopping list.
     */
    override fun createSource(badgeProvider: BadgeProvider): Flow<Int>? {
        // A new badge value is produced for each emitted shopping list.
        return badgeProvider.shoppingList.getItems().map { shoppingList ->
            updateBadge(shoppingList)
        }
    }

    /**
     * The shopping list has no codename, so key and name are the same fixed value and the route is
     * the plain base route.
     */
    override fun getSearchKey(): String = "shoppinglist"

    override fun getSearchName(): String = "shoppinglist"
}
