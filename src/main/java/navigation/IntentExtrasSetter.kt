package navigation

import android.content.Intent

/**
 * Sets up the intent that starts the page of a navigation item.
 */
typealias IntentExtrasSetter = Intent.() -> Unit

/**
 * Puts the codename of the article page into the intent.
 */
fun articlePageExtras(item: ArticlePageItem): IntentExtrasSetter = {
    putExtra("CODENAME", item.codename)
}

/**
 * Puts the article categories codename into the intent.
 */
fun articleCategoriesExtras(): IntentExtrasSetter = {
    putExtra("CODENAME", "articleCategories")
}

/**
 * Puts the codename of the content page into the intent.
 */
fun contentPageExtras(item: ContentPageItem): IntentExtrasSetter = {
    putExtra("CODENAME", item.codename)
}

/**
 * Puts the codename of the tab page into the intent.
 */
fun tabPageExtras(item: TabPageItem): IntentExtrasSetter = {
    putExtra("CODENAME", item.codename)
}
