/*
 * Shows one article's details in a Compose screen hosted by a fragment. onAttach takes a
 * view-model factory from the activity's injector component, and the lazily created view model
 * depends on it. onCreateView reads the article from the arguments, starts loading it, and renders
 * the view model's state. Screen callbacks route favorites to the reactive store, and route
 * shopping-list additions, tracking and retries to the view model.
 */
package app.article5

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.article4.ArticleDetail
import app.articleinjection.ArticleDetailComponentImpl
import app.articleinjection.ArticleDetailInjector
import app.compose.ComposeUtils
import app.state.ReactiveStore
import app.theme.MyTheme
import kotlinx.coroutines.launch

class ArticleDetailFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access through viewModelFactory, so reading it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    val viewModel: ArticleDetailViewModel by viewModels { viewModelFactory }

    /**
     * Set on each onCreateView from the arguments and reused by onRetry, so a retry reloads the
     * same article.
     */
    lateinit var argArticle: ArticleDetail

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException if the holder returns another component type or the
        // provider returns a non-factory.
        val component = ArticleDetailInjector.componentHolder.get(requireActivity()) as ArticleDetailComponentImpl
        viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val arguments = arguments
        // API 33 added the typed getParcelable overload. Older versions use the untyped call with
        // a safe cast, so a missing key or a value that is not an ArticleDetail becomes null and
        // throws.
        argArticle = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("ARG_ARTICLE", ArticleDetail::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("ARG_ARTICLE") as? ArticleDetail
        } ?: throw IllegalArgumentException("Extra ARG_ARTICLE must not be null")

        // Load the article
        viewModel.viewModelScope.launch {
            // Runs in viewModelScope rather than the view lifecycle, so the load is not cancelled
            // when the view is destroyed, and it starts again whenever the view is recreated.
            viewModel.loadArticle(argArticle)
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed instead
            // of on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyTheme {
                    // Recomposes the screen each time the view model's state flow emits.
                    val article by viewModel.state.collectAsState()

                    ComposeUtils.ArticleDetailScreen(
                        article = article,
                        isTrilaunaTheme = false,
                        isNewG = viewModel.isLargeScreen,
                        onFavoriteClick = { isFavorite, reference ->
                            ReactiveStore.checkReference(reference)
                        },
                        onAddItem = { article, quantityUpdate ->
                            val category = this@ArticleDetailFragment.getString(at.penny.app.R.string.ShoppingList_OfferCategory)
                            viewModel.viewModelScope.launch {
                                // The callback navigates back once the item has been added;
                                // it does nothing if the fragment has detached by then.
                                viewModel.addToShoppingList(article, category, quantityUpdate) {
                                    activity?.onBackPressedDispatcher?.onBackPressed()
                                }
                            }
                        },
                        onTrackingEvent = { article, quantityUpdate ->
                            viewModel.cartManager.track(article, quantityUpdate, ComposeUtils.trackingOrigin("productdetails", "productdetails"))
                        },
                        onNavigateBack = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onRetry = {
                            // Reload the article
                            viewModel.viewModelScope.launch {
                                viewModel.loadArticle(argArticle)
                            }
                        }
                    )
                }
            }
        }
    }

    companion object
}
