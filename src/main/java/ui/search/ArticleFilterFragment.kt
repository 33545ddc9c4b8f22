/*
 * Shows the article list's facets as a single-choice dialog and reloads the list with the facet
 * the user picks. onAttach fills viewModelFactory and settings from the activity's service
 * locator. This has to happen before viewModel is first read, because the viewModels delegate
 * calls the factory producer at that point. Each handled event refreshes the dialog's items from
 * the view model's current facets, and bindViews shows the dialog.
 */
package ui.search

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.articlepage.ui.BaseArticleFragment
import app.articleinjection.ArticleDetailInjector
import app.articlepage.ui.ArticleEvent as InfoMessage
import app.config.EcomConfigStore
import at.penny.app.R
import dialogs.ChoiceDialogBuilder
import digital.riag.appsolution.models.request.ArticleRequestDTO
import digital.riag.appsolution.models.request.FacetRequestDTO

class ArticleFilterFragment : BaseArticleFragment() {
    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory : ViewModelProvider.Factory

    override val viewModel : ArticleListViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Built once on first use; handleEvent replaces its items and bindViews creates and shows a
     * dialog from it.
     */
    private val filterDialog : ChoiceDialogBuilder by lazy {
        ChoiceDialogBuilder(requireContext()).apply {
            // sets the dialog title from the string resource
            setTitle(R.string.ArticleList_FilterTitle)
            setMessage(null)
        }
    }

    override fun handleEvent(event : InfoMessage) {
        super.handleEvent(event)

        val filters = viewModel.currentHead.facets
        // Preselects the facet whose key equals the first requested facet's key. If none match,
        // indexOfFirst gives -1 and defaultIndex 0 is used; a requested key equal to
        // filters[2].key selects item 2.
        val currentIndex = filters.indexOfFirst { it.key == viewModel.requestDto.facets?.firstOrNull()?.key }
        filterDialog.setSingleChoiceItems(
            filters.map { it.label }.toTypedArray(),
            if (currentIndex == -1) defaultIndex else currentIndex,
        ) { dialog, which ->
            // The list shows the chosen option's articles.
            viewModel.requestDto = ArticleRequestDTO(listOf(FacetRequestDTO(filters[which].key, filters[which].terms.map { it.term })))
            viewModel.reload()
            dialog.dismiss()
        }
    }

    override fun bindViews() {
        filterDialog.create().show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val serviceLocator = ArticleDetailInjector.componentHolder.get(requireActivity())

        settings = serviceLocator.appComponent.stateProvider.get() as EcomConfigStore
        viewModelFactory = serviceLocator.viewModelFactoryProvider.get() as ViewModelProvider.Factory
    }

    companion object {
        const val defaultIndex : Int = 0
    }
}
