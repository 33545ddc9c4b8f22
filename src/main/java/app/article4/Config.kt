package app.article4

/**
 * availableServices defaults to null, so named-argument construction can leave it out.
 */
data class Config(
    val storefinder: StorefinderConfig,
    val forceUpdate: ForceUpdateConfig,
    val precachedContentPages: List<String>,
    // always null
    val availableServices: Any? = null,
    val articleSearch: ArticleSearch?,
    val shoppingList: ShoppingListSubConfig
)
