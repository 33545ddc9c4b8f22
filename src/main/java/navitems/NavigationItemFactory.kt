package navitems

import navigation.ArticleCategoriesItem
import navigation.ArticlePageItem
import navigation.ArticleSearchItem
import navigation.ContentPageItem
import navigation.FilterItem
import navigation.NavigationItem
import navigation.ShoppingCartItem
import navigation.ShoppingListItem
import navigation.StoreFinderItem
import navigation.TabPageItem
import navigation.ZendeskHelpCenterItem

/**
 * Makes the navigation item of a configured route string: the route, then the codename after a
 * colon where the page has one, for example "tabpage:home" or "shoppinglist".
 */
object NavigationItemFactory {
    /**
     * Throws IllegalArgumentException for a route it does not know.
     */
    fun create(routeString: String): NavigationItem {
        // Without a colon the codename is "", so "tabpage" makes TabPageItem(""). Only the first
        // colon splits: "a:b:c" gives "b:c".
        val codename = routeString.substringAfter(':', "")
        // Without a colon the whole string is the route. Items without a codename ignore one:
        // "storefinder:x" still makes StoreFinderItem.
        return when (routeString.substringBefore(':')) {
            "articlepage" -> ArticlePageItem(codename)
            "articlesearch" -> ArticleSearchItem(codename)
            "contentpage" -> ContentPageItem(codename)
            "tabpage" -> TabPageItem(codename)
            "shoppingcart" -> ShoppingCartItem(codename)
            "shoppinglist" -> ShoppingListItem()
            "storefinder" -> StoreFinderItem()
            "filter" -> FilterItem()
            "helpcenter" -> ZendeskHelpCenterItem()
            "articlecategories" -> ArticleCategoriesItem()
            else -> throw IllegalArgumentException("unknown navigation route: $routeString")
        }
    }
}
