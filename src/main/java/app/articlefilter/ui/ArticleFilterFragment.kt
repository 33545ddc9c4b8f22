package app.articlefilter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.Event
import app.analytics.FilterAction
import app.article2.ArticlePageViewModel
import at.penny.app.R
import databinding.ArticleFilterBinding
import digital.riag.appsolution.models.request.ArticleRequestDTO
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import util.ViewBindings

/**
 * The article page's filter screen, over the page in its activity and on the page's view model:
 * the filters with their terms, and buttons that apply the selection (showing how many articles it
 * leaves), reset it, or go back to all articles.
 */
class ArticleFilterFragment : Fragment() {
    private var binding: ArticleFilterBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window it throws
     * NullPointerException.
     */
    fun binding() = binding!!

    /** The page's view model, which the page made in the activity before it opened this screen. */
    fun viewModel() = ViewModelProvider(requireActivity().viewModelStore, viewModelFactory {})[ArticlePageViewModel::class.java]

    /** Reports [action] on the filter screen, about the filter [label]. */
    fun track(action: FilterAction, label: String?) =
        ViewBindings.logEvent(action, "content", "content:articlelist:filter", "fromUserInput", label)

    /** The page this screen's events are reported from. */
    fun trackingParameter() = Event("content", "content:articlelist:filter")

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_article_filter, container, false).also { binding = ArticleFilterBinder(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding()
        // Kind 0 handles a tap on a filter term.
        binding.filterList.setOnTermClick(FilterClickHandler(this, 0))
        binding.filterList.setTrackShowMoreLessEvent { showMore, label -> track(if (showMore) FilterAction.ShowMore else FilterAction.ShowLess, label) }
        // Changed selections reload the page (kind 2); unchanged ones go back only.
        binding.applyBtn.setOnClickListener(ClickDispatcher(0, FilterClickHandler(this, 2)))
        // Shares kind 2 with the apply button, so it also reloads the page.
        binding.showAllArticlesBtn.setOnClickListener(ClickDispatcher(1, FilterClickHandler(this, 2)))
        binding.applyBtnNoChange.setOnClickListener(ClickDispatcher(2, FilterClickHandler(this, 3)))
        binding.showAllArticlesBtnNoChanges.setOnClickListener(ClickDispatcher(3, FilterClickHandler(this, 3)))
        // Reset reloads the filters with an empty selection.
        binding.resetBtn.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { viewModel().loadFilters(ArticleRequestDTO(emptyList())) } }
        // Runs on the view's lifecycle scope, so collection stops when the view is destroyed and
        // binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch { viewModel().filterState.collect { FilterStateUpdate(this@ArticleFilterFragment).update(it) } }
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips the holder's nulls, so updates start with the first real filter
            // list.
            viewModel().filterStateHolder.filterNotNull().collect { FilterListStateUpdate(this@ArticleFilterFragment).update(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, so the destroyed view can be freed while the fragment lives
        // on.
        binding = null
    }

    companion object {
        const val TAG = "ARTICLE_FILTER"
    }
}

/** The filter screen, under the name the hosts' toolbar and menu callbacks know it by. */
typealias ExpandableTextTracker = ArticleFilterFragment
