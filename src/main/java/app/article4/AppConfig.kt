/*
 * Groups the app's store finder, forced update, precached page, search and shopping list settings.
 */
package app.article4

data class AppConfig(
    val storefinder: StoreConfig,
    val forceUpdate: ForceUpdateConfig,
    val precachedContentPages: List<String>,
    // always null
    val availableServices: Any? = null,
    val articleSearch: ArticleSearchConfig?,
    val shoppingList: ShoppingListSubConfig
)
