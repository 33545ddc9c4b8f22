package digital.riag.appsolution.models.response

/** The app config; only articleSearch may be null or absent. */
data class ConfigDTO(
    val storefinder: StorefinderConfigDTO,
    val forceUpdate: ForceUpdateConfigDTO,
    val precachedContentPages: List<String>,
    val articleSearch: ArticleSearchConfigDTO?,
    val shoppingList: ShoppingListSubConfigDTO,
)
