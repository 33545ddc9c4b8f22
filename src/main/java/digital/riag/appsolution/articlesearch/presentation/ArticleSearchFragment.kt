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
import app.search.SearchViewModel
import app.storage.StorageFactory
import util.setEcomConfigStore

class ArticleSearchFragment : Fragment() {

    companion object

    private val viewModel: SearchViewModel by viewModels { viewModelFactory }
    /**
     * This must be assigned in onAttach before viewModel is first read, or the lazy delegate
     * throws on the uninitialized lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        StorageFactory.getInstance(requireContext()).let { storage ->
            val appStorage = storage.app
            // The config store is installed globally here, during attach and before any view or
            // view model is built.
            appStorage.configStore.get().let(::setEcomConfigStore)
            viewModelFactory = storage.providerFactory.get()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        setContent {
            ArticleSearch(
                viewModelProvider = { viewModel },
            )
        }
    }
}
