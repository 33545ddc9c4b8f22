/*
 * Base fragment for article list screens. It renders its content with Compose and collects view
 * model events as long as the fragment lives. When a load succeeds, it fills the sort choice
 * dialog and sets the activity and screen titles; subclasses supply the view model and handle
 * every other event. It also steps an article in the shopping list, reporting the step only when
 * the page was opened by slug.
 */
package app.articlepage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analytics.quantityEvent
import analytics.track
import androidx.lifecycle.viewModelScope
import app.article4.Article
import app.cart.QuantityChange
import app.config.EcomConfigStore
import at.penny.app.R
import dialogs.ChoiceDialogBuilder
import digital.riag.appsolution.articlepage.presentation.articlepage.ArticlePageActivity
import kotlinx.coroutines.launch
import screentitle.ScreenTitleHost
import sorting.SortOption

abstract class BaseArticleFragment : Fragment() {
    abstract fun bindViews()
    abstract val viewModel: ArticleListViewModel
    lateinit var settings: EcomConfigStore
    /**
     * Both lazies are built on first use by ArticleFragmentInitializer, with selectors 6 and 7.
     * They are read only in handleEvent, after the fragment exists.
     */
    val alertDialogBuilder by lazy(ArticleFragmentInitializer(this, 6))

    private val categoryNames by lazy(ArticleFragmentInitializer(this, 7))

    var callback: () -> Unit = {}

    open fun handleEvent(event: ArticleEvent) {
        when (event) {
            is SuccessState -> {
                val categories = event.displayOptions.availableSorting
                // indexOf yields -1 when the selected option is not in the available list, and
                // that value is passed on as the checked index.
                val index = categories.indexOf(viewModel.selectedSortingOption.value)

                @Suppress("UNCHECKED_CAST")
                (alertDialogBuilder as ChoiceDialogBuilder)
                    .setSingleChoiceItems(
                        categories.map { (categoryNames as Map<SortOption, String>)[it] }.toTypedArray(),
                        index,
                    ) { dialog, which ->
                        viewModel.onSortSelected(categories[which])
                        // which indexes the same categories list, so the chosen row maps straight
                        // back to its sort option.
                        dialog.dismiss()
                    }
                val articleListTitle = event.title

                // A blank title changes neither the activity title nor the screen title.
                if (!articleListTitle.isBlank()) {
                    when (val activity = activity) {
                        null, is ArticlePageActivity ->
            // ArticleList fragment is hosted directly in the activity.
            // Default activity title to the title of our article list.
                            requireActivity().title = articleListTitle
                    }

                    // This happens only when a code name argument exists; for example, the code
                    // name "sale" gives the key "articlepage:sale".
                    when (val activity = activity) {
                        null, is ScreenTitleHost ->
            // Set the screen title through the host activity, keyed by the article page codename.
                            arguments?.getString("CODENAME")?.let {
                                (activity as? ScreenTitleHost)?.setScreenTitle(
                                    "articlepage:$it",
                                    articleListTitle,
                                )
                            }
                    }
                }
            }
            // The other events are the subclasses' to handle.
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list loads when the screen first opens; a recreated screen keeps its view model's.
        if (savedInstanceState == null) viewModel.reload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is released when the fragment's view is destroyed, even if the fragment
        // itself lives on.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Collection runs in the fragment's lifecycleScope, not the view's, so it goes on while
        // the view is recreated and stops when the fragment is destroyed.
        this@BaseArticleFragment.lifecycleScope.launch {
            viewModel.eventChannel.collect(::handleEvent)
        }

        setContent {
            ArticleListContent(this@BaseArticleFragment)
        }
    }

    /**
     * Steps [article] in the shopping list under the offers' category; on a page opened by its slug
     * (without a code name), the step is reported.
     */
    fun updateShoppingListQuantity(article: Article, quantityChange: QuantityChange) {
        if (arguments?.getString("CODENAME") == null) {
            val slug = arguments?.getString("ARG_SLUG")
            if (slug != null) {
                // Here the event is derived from the shopping list quantity; a null event means
                // nothing is tracked.
                quantityEvent(article.shoppingListQuantity, quantityChange)
                    ?.track("articlepage", "articlepage:$slug", "fromUserInput", article.sku, article.name)
            }
        }
        val category = getString(R.string.ShoppingList_OfferCategory)
        // The repository change runs in the view model's scope, so it is not cancelled when the
        // fragment goes away.
        viewModel.viewModelScope.launch { viewModel.shoppingListRepo.changeQuantity(article, category, quantityChange) }
    }
}
