/*
 * Runs the article search UI as a Compose screen inside a fragment. onAttach pulls the config
 * store and the ViewModel factory from storage, and onCreate may start a search from the TERM
 * argument. The composed ArticleSearchLambda receives the fragment itself, so it can call back
 * into updateShoppingListQuantity and reach the shared viewModel.
 */
package digital.riag.appsolution.articlesearch.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.quantityEvent
import analytics.track
import app.article4.Article
import app.cart.QuantityChange
import app.config.EcomConfigStore
import app.search.ArticleSearchLambda
import app.search.SearchViewModel
import at.penny.app.R
import app.storage.StorageFactory
import util.setEcomConfigStore

class ArticleSearchFragment : Fragment() {

    companion object

    /**
     * Resolved lazily through viewModelFactory, so it must not be read before onAttach has
     * assigned the factory; onCreate is its first possible use.
     */
    val viewModel: SearchViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The state provider's value is cast to EcomConfigStore; any other type throws
        // ClassCastException here, before the factory is assigned.
        StorageFactory.get(requireContext()).let { storage ->
            val appStorage = storage.app
            (appStorage.stateProvider.get() as EcomConfigStore).let(::setEcomConfigStore)
            viewModelFactory = storage.providerFactory.get()
        }
    }

    /**
     * A missing or blank TERM starts no search, and a recreated fragment (non-null
     * savedInstanceState) does not repeat the search.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A search link hands its text as TERM (the start destination's argument): it is searched at once.
        if (savedInstanceState == null) arguments?.getString("TERM")?.takeIf { it.isNotBlank() }?.let(viewModel::search)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            ArticleSearchLambda(this@ArticleSearchFragment).root()
        }
    }

    /** Steps [article] in the shopping list under the offers' category, reporting the step. */
    fun updateShoppingListQuantity(article: Article, quantityChange: QuantityChange) {
        // quantityEvent may yield null, in which case nothing is tracked, yet the shopping list is
        // still updated.
        quantityEvent(article.shoppingListQuantity, quantityChange)?.track("search", "search", "fromUserInput", article.sku, article.name)
        viewModel.addToShoppingList(article, getString(R.string.ShoppingList_OfferCategory), quantityChange)
    }
}
