/*
 * Exposes the store finder, force update, article search and shopping list sub-config mappers as
 * public properties; the distribute type mapper is only a constructor parameter.
 */
package app.mapping

import base.ComposeUtils

class AppConfigMapper(
    val storeFinderToDomainMapper: StoreFinderMapper,
    val forceUpdateToDomainMapper: ForceUpdateMapper,
    distributeTypeToDomainMapper: DistributeTypeMapper,
    val articleSearchToDomainMapper: ArticleSearchMapper,
    val shoppingListSubConfigToDomainMapper: ShoppingListSubConfigMapper,
) : ComposeUtils() {
}
