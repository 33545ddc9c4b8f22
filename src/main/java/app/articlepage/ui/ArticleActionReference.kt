/*
 * Routes two-argument callbacks to one of several screens or view models, picking the target by an
 * integer kind that is fixed at construction. The companion supplies the owner class, member name
 * and JVM descriptor that the reference base class reports for each kind, while invoke casts its
 * untyped arguments and forwards them. Quantity kinds either report the change and then step the
 * shopping list inside the view model's scope, or pass the change to the cart manager with a
 * tracking context. The Boolean-and-String kinds drive voucher handling and show-more/less
 * tracking.
 */
package app.articlepage.ui

import analyticscontext.createTrackingContext
import androidx.lifecycle.viewModelScope
import app.analytics.FilterAction
import app.analytics.Product
import app.article4.Article
import app.articlefilter.ui.ExpandableTextTracker
import app.search.AddToShoppingListLambda
import app.shoppinglist.ShoppingListViewModel
import app.shoppinglist.model.CategoryItem
import app.shoppinglist.model.SearchItem
import app.shoppinglist2.ShoppingListViewModel as ShoppingListSearchViewModel
import app.voucher.VoucherViewModel
import at.penny.app.R
import app.cart.QuantityChange
import contentpage.ContentPageFragment
import app.content2.ContentPageViewModel
import contentpage.ContentShoppingListLambda
import contentpage.VoucherUpdateLambda
import digital.riag.appsolution.articlesearch.presentation.ArticleSearchFragment
import extensions.readArgument
import extensions.updateTitle
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import tracking.actionForQuantityChange
import tracking.trackActionEvent
import tracking.trackQuantityEvent

/**
 * Bound two-argument function reference; [kind] selects the referenced
 * member and the receiver type it is invoked on.
 */
internal class ArticleActionReference(
    receiver: Any?,
    val kind: Int,
) : FunctionReferenceImpl(2, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0),
    (Any?, Any?) -> Any? {
    /**
     * Arguments are cast per kind, so a caller passing the wrong types gets a ClassCastException.
     * Kinds 8 and 9 accept any Number as the quantity and narrow it with toInt. Every kind not
     * listed here goes down the string path.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0, 1, 3, 4, 5, 6 -> dispatchQuantityUpdate(p1 as Article, p2 as QuantityChange)
            2, 7 -> dispatchStringEvent(p1 as Boolean, p2 as String?)
            8 -> (receiver as ShoppingListViewModel).onItemQuantityChanged(p1 as CategoryItem, (p2 as Number).toInt())
            9 -> (receiver as ShoppingListSearchViewModel).onQuantityUpdate(p1 as SearchItem, (p2 as Number).toInt())
            else -> dispatchStringEvent(p1 as Boolean, p2 as String?)
        }
        // Returns Unit for every kind, which fits the void descriptors the companion reports.
        return Unit
    }

    /**
     * Only kinds 0, 1, 3, 4, 5 and 6 reach this method. Kinds 0, 3 and 5 track the change and step
     * the shopping list, while 1, 4 and 6 update the cart.
     */
    private fun dispatchQuantityUpdate(article: Article, quantityChange: QuantityChange) {
        when (kind) {
            0 -> {
                val fragment = receiver as BaseArticleFragment
                // Tracking needs a page opened by slug. If a code name argument is present or the
                // slug is missing, tracking is skipped, but the shopping list still updates below.
                if (fragment.arguments?.getString("CODENAME") == null) {
                    val slug = fragment.arguments?.getString("ARG_SLUG")
                    if (slug != null) {
                        // When actionForQuantityChange returns null, no event is sent.
                        actionForQuantityChange(article.quantity, quantityChange)?.let { action ->
                            trackQuantityEvent(
                                action,
                                "articlepage",
                                "articlepage:$slug",
                                "fromUserInput",
                                article.sku,
                                article.name,
                            )
                        }
                    }
                }
                val viewModel = fragment.viewModel
                // The label is resolved before launching, so the coroutine captures a plain string
                // instead of reading the fragment later.
                val category = fragment.getString(R.string.ShoppingList_OfferCategory)
                // Running in the view model's scope lets the update outlive the fragment's view;
                // it is cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch {
                    ArticleListShoppingListLambda(viewModel, article, category, quantityChange)(this)
                }
            }
            1 -> {
                val viewModel = (receiver as BaseArticleFragment).viewModel
                // Cart changes from the article list page are tagged with the
                // "content:articlelist" screen and the "content" section.
                val context = createTrackingContext("content:articlelist", "content")
                viewModel.cartManager.updateQuantity(article, quantityChange, context)
            }
            3 -> {
                val fragment = receiver as ArticleSearchFragment
                // On the search screen the change is tracked without any argument check. When an
                // action results, the article is sent as a Product next to an articlelist context.
                actionForQuantityChange(article.quantity, quantityChange)?.let { action ->
                    val product = Product(article.sku, article.name)
                    trackActionEvent(action, listOf(createTrackingContext("articlelist", "content"), product))
                }
                val viewModel = fragment.viewModel
                val category = fragment.getString(R.string.ShoppingList_OfferCategory)
                viewModel.viewModelScope.launch {
                    AddToShoppingListLambda(viewModel, article, category, quantityChange)(this)
                }
            }
            4 -> {
                val viewModel = (receiver as ArticleSearchFragment).viewModel
                // Cart changes from search are tagged "search" for both the screen and the
                // section.
                val context = createTrackingContext("search", "search")
                viewModel.cartManager.updateQuantity(article, quantityChange, context)
            }
            5 -> {
                val fragment = receiver as ContentPageFragment
                // Example: adding the first unit (shopping list quantity 0, Increase) retitles the
                // content page with the article's name. Later increases and any decrease leave the
                // title as it is.
                if (article.shoppingListQuantity == 0 && quantityChange == QuantityChange.Increase) {
                    fragment.updateTitle(article.name)
                }
                // The screen name joins "content:" with the page's code name argument.
                actionForQuantityChange(article.quantity, quantityChange)?.let { action ->
                    trackQuantityEvent(
                        action,
                        "content:" + fragment.readArgument("CODENAME"),
                        "content",
                        "fromUserInput",
                        article.sku,
                        article.name,
                    )
                }
                val viewModel = fragment.viewModel
                val category = fragment.getString(R.string.ShoppingList_OfferCategory)
                viewModel.viewModelScope.launch {
                    ContentShoppingListLambda(viewModel, article, category, quantityChange)(this)
                }
            }
            else -> {
                // Only kind 6 reaches this branch, and its receiver is a ContentPageViewModel. The
                // tracking screen is built from that view model's codename.
                val viewModel = receiver as ContentPageViewModel
                val context = createTrackingContext("content:" + viewModel.codename, "content")
                viewModel.cartManager.updateQuantity(article, quantityChange, context)
            }
        }
    }

    /**
     * Handles kinds 2 and 7, plus every kind that invoke does not list, which all go to the
     * voucher view model. The flag and the string mean different things for each kind.
     */
    private fun dispatchStringEvent(first: Boolean, second: String?) {
        when (kind) {
            7 -> {
                val viewModel = receiver as ContentPageViewModel
                // The argument order is swapped here: VoucherUpdateLambda gets the string first
                // and the flag second.
                viewModel.viewModelScope.launch { VoucherUpdateLambda(viewModel, second, first)(this) }
            }
            2 -> {
                // Kind 2 needs a non-null label; a null one throws NullPointerException.
                val label = second!!
                val tracker = receiver as ExpandableTextTracker
                // true reports ShowMore and false reports ShowLess, both with the same label.
                if (first) {
                    tracker.track(FilterAction.ShowMore, label)
                } else {
                    tracker.track(FilterAction.ShowLess, label)
                }
            }
            else -> {
                val viewModel = receiver as VoucherViewModel
                // When the string is null, the voucher call does not happen.
                if (second != null) {
                    viewModel.handleAction(first, second)
                }
            }
        }
    }

    /**
     * These lookups feed only the reference's reported metadata and play no part in dispatch.
     */
    private companion object {
        /**
         * Kind 0 and any kind not listed report BaseArticleFragment as the owner.
         */
        fun ownerOf(kind: Int): Class<*> =
            when (kind) {
                1 -> BaseArticleFragment::class.java
                2 -> ExpandableTextTracker::class.java
                3, 4 -> ArticleSearchFragment::class.java
                5 -> ContentPageFragment::class.java
                6, 7 -> ContentPageViewModel::class.java
                8 -> ShoppingListViewModel::class.java
                9 -> ShoppingListSearchViewModel::class.java
                10 -> VoucherViewModel::class.java
                else -> BaseArticleFragment::class.java
            }

        /**
         * Kinds 0, 3 and 5, and any other kind not listed, report updateShoppingListQuantity.
         */
        fun nameOf(kind: Int): String =
            when (kind) {
                1, 4 -> "updateCartQuantity"
                2 -> "trackShowMoreLessEvent"
                6 -> "updateQuantity"
                7, 10 -> "voucherUpdate"
                8 -> "onItemQuantityChanged"
                9 -> "onQuantityUpdate"
                else -> "updateShoppingListQuantity"
            }

        fun signatureOf(kind: Int): String =
            when (kind) {
                1, 4 ->
                    "updateCartQuantity(Ldigital/riag/appsolution/common/model/Article;Ldigital/riag/appsolution/common/shoppingcart/data/QuantityUpdate;)V"
                2 -> "trackShowMoreLessEvent(ZLjava/lang/String;)V"
                6 ->
                    "updateQuantity(Ldigital/riag/appsolution/common/model/Article;Ldigital/riag/appsolution/common/shoppingcart/data/QuantityUpdate;)V"
                7, 10 -> "voucherUpdate(ZLjava/lang/String;)V"
                8 -> "onItemQuantityChanged(Ldigital/riag/appsolution/shoppinglist/data/model/CategoryItem;I)V"
                9 -> "onQuantityUpdate(Ldigital/riag/appsolution/shoppinglist/data/model/SearchItem;I)V"
                else ->
                    "updateShoppingListQuantity(Ldigital/riag/appsolution/common/model/Article;Ldigital/riag/appsolution/common/shoppingcart/data/QuantityUpdate;)V"
            }
    }
}
