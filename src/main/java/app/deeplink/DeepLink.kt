package app.deeplink

import android.net.Uri

/** The screen an in-app link opens; the link's host names it, its last path segment says which. */
sealed class DeepLink {
    class OpenTabPage(val codename: String) : DeepLink()
    object OpenArticleSearch : DeepLink()
    object OpenStoreFinder : DeepLink()
    object OpenShoppingCart : DeepLink()
    object OpenShoppingList : DeepLink()
    object OpenMyProducts : DeepLink()
    class OpenArticlePage(val codename: String) : DeepLink()
    class OpenStartPage(val tabIndex: Int) : DeepLink()
    class OpenCouponsPage(val tabIndex: Int) : DeepLink()
    object OpenInbox : DeepLink()
}

/** Reads an in-app link (`scheme://host/segment`) under the hosts the app's link handling knows; null for others. */
fun String.toDeepLink(): DeepLink? {
    val uri = Uri.parse(this)
    val segment = uri.lastPathSegment
    // tabpage and articleCategories need a segment and give null without one. main and coupons
    // fall back to tab 0 when it is missing or not a number.
    return when (uri.host) {
        "tabpage" -> segment?.let { DeepLink.OpenTabPage(it) }
        "search" -> DeepLink.OpenArticleSearch
        "storefinder" -> DeepLink.OpenStoreFinder
        "cart" -> DeepLink.OpenShoppingCart
        "shoppingList" -> DeepLink.OpenShoppingList
        "myProducts" -> DeepLink.OpenMyProducts
        "articleCategories" -> segment?.let { DeepLink.OpenArticlePage(it) }
        "main" -> DeepLink.OpenStartPage(segment?.toIntOrNull() ?: 0)
        "coupons" -> DeepLink.OpenCouponsPage(segment?.toIntOrNull() ?: 0)
        "inbox" -> DeepLink.OpenInbox
        else -> null
    }
}
