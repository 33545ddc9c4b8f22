package navigation

/**
 * Article categories navigation item: the content page with the fixed codename "articleCategories".
 */
class ArticleCategoriesItem : NavigationItem("articlecategories") {
    /**
     * Content page form, name then codename after a colon; the codename keeps its capital C,
     * unlike the route.
     */
    override fun getSearchKey(): String = "content:articleCategories"

    override fun getSearchName(): String = "content"
}
