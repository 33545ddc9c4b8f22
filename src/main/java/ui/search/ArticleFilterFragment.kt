package ui.search

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.articlepage.ui.ArticleListViewModel as BaseArticleListViewModel
import app.articlepage.ui.BaseArticleFragment
import app.articlepage.ui.InfoMessage
import app.config.EcomConfigStore
import app.feature.FeatureHolder
import app.feature.ServiceLocator
import at.penny.app.R
import com.onesignal.notifications.internal.registration.impl.b_2
import j.k_2

/**
 * Fragment that shows a single-choice filter dialog over the view model's filter options.
 */
class ArticleFilterFragment : BaseArticleFragment() {
    lateinit var viewModelFactory : ViewModelProvider.Factory

    /**
     * The factory is assigned in onAttach, so the view model must not be touched before the
     * fragment is attached.
     */
    private val viewModel : ArticleListViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Created lazily because requireContext() needs an attached fragment.
     */
    private val filterDialog : k_2 by lazy {
        k_2(requireContext()).apply {
            // sets the dialog title from the string resource
            a.d = a.a.getText(R.string.ArticleList_FilterTitle)
            b(null)
        }
    }

    override fun getViewModel() : BaseArticleListViewModel {
        return viewModel
    }

    /**
     * The dialog items are refreshed after each event, so the selection follows the latest facet
     * state.
     */
    override fun handleEvent(event : InfoMessage) {
        super.handleEvent(event)

        val filters = viewModel.facetState.filtersOptions
        // Marks the option whose key matches the first facet of the current request.
        val currentIndex = filters.indexOfFirst { it.key == viewModel.articleRequest.facets?.firstOrNull()?.key }
        // Falls back to defaultIndex when no option matches, for example when the request has no
        // facets.
        filterDialog.c(
            filters.map { it.label }.toTypedArray(),
            if (currentIndex == -1) defaultIndex else currentIndex,
            b_2(2, this, filters)
        )
    }

    override fun bindViews() {
        filterDialog.a().show()
    }

    /**
     * The settings and the factory are both set here, before viewModels first reads
     * viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val serviceLocator = FeatureHolder.componentHolder.i(requireActivity()) as ServiceLocator

        settings = serviceLocator.settings.configStoreProvider.get() as EcomConfigStore
        viewModelFactory = serviceLocator.viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }

    override fun onResume() {
        super.onResume()

        val isCollecting = viewModel.favoritesManager.isCollecting
    }

    companion object {
        const val defaultIndex : Int = 0
    }
}
