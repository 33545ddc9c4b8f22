/*
 * Shows an article page whose ViewModel comes from a factory built in onAttach from the "CODENAME"
 * and "ARG_SLUG" arguments and is scoped to the activity. Because vm is lazy and needs
 * filterRouter, onAttach must run before anything reads vm. bindViews copies the current head's
 * total and facets into the two filter state holders, then asks the hosting FragmentOpener to open
 * ArticleFilterFragment.
 */
package app.article2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.articlepage.ui.BaseArticleFragment
import app.articlepage.ui.LoadedState
import app.articlefilter.ui.ArticleFilterFragment
import app.articleinjection.ArticleDetailInjector
import app.config.EcomConfigStore
import app.filtering.FilterHost
import article.FragmentOpener
import app.ui.filter.FilterListState

class ArticlePageFragment : BaseArticleFragment(), FilterHost {
  /**
   * Scoped to requireActivity(), so fragments asking the same activity for this class get one
   * shared instance.
   */
  private val vm: ArticlePageViewModel by lazy {
    ViewModelProvider(requireActivity(), filterRouter)[ArticlePageViewModel::class.java]
  }
  override val viewModel: ArticlePageViewModel get() = vm

  companion object {
    const val DEFAULT_VALUE = 0
  }

  lateinit var filterRouter: ViewModelProvider.Factory

  /**
   * False when no fragment has that tag, since the safe call then yields null.
   */
  override val isShowingFilters: Boolean
    get() = parentFragmentManager.findFragmentByTag(ArticleFilterFragment.TAG)?.isVisible == true

  override fun bindViews() {
    with(vm) {
      val currentHead = currentHead
      filterState.tryEmit(
        LoadedState(
          count = currentHead.total,
          facets = currentHead.facets,
          showAll = false,
        )
      )

      filterStateHolder.tryEmit(
        FilterListState(
          facets = currentHead.facets,
          newFilters = false,
        ),
      )
    }
    (activity as? FragmentOpener)?.openFragment(ArticleFilterFragment.TAG, ArticleFilterFragment::class.java.name)
  }

  override fun onAttach(context: Context): Unit = super.onAttach(context).also {
    // Checked up front because bindViews opens filters only through a FragmentOpener cast, which
    // would otherwise do nothing.
    if (activity !is FragmentOpener) {
      throw IllegalStateException(
        "ArticlePageFragment must be shown inside a FragmentOpener or filters won't work",
      )
    }
    val sl = ArticleDetailInjector.componentHolder.get(requireActivity())
    settings = checkNotNull(sl.appComponent.stateProvider.get() as EcomConfigStore?)
    filterRouter = sl.articlePageViewModelFactory(arguments?.getString("CODENAME"), arguments?.getString("ARG_SLUG"))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    if (vm.slug == null && vm.codename == null)
      /**
       * Either value alone is enough; only both being null is rejected.
       */
      throw IllegalArgumentException("ArticlePageFragment - both codename and slug are null.")
    else super.onCreateView(inflater, container, savedInstanceState)
}
