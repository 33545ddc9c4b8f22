package app.article2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.articlepage.ui.BaseArticleFragment
import app.articlepage.ui.LoadedState
import app.feature.AppServices
import app.feature.ServiceFactory
import app.feature.ServiceLocator
import app.filtering.FilterHost
import app.ui.filter.FilterListState

class ArticlePageFragment : BaseArticleFragment(), FilterHost {
  private val vm: ArticlePageViewModel by lazy {
    // Scoped to the activity, so this fragment and anything else in the same activity share one
    // view model instance.
    ViewModelProvider(requireActivity())[ArticlePageViewModel::class.java]
  }
  override val viewModel: ArticlePageViewModel get() = vm

  companion object {
    const val DEFAULT_VALUE = 0
  }

  lateinit var filterRouter: ServiceFactory

  override val isShowingFilters: Boolean
    get() = filtersVisible.invoke()

  override fun bindViews() {
    with(vm) {
      val currentHead = currentHead
      // Publishes the loaded state before the filter list, and both are built from the same
      // snapshot of currentHead.
      loadedState.l(
        LoadedState(
          filterId = currentHead.total,
          items = currentHead.facets,
          isOutlet = false,
        )
      )

      filterStateHolder.l(
        FilterListState(
          facets = currentHead.facets,
          details = false,
        ),
      )
    }
    (activity as? ShowFilterActivity)?.showFilters(vm.codename, vm.slug)
  }

  override fun onAttach(context: Context): Unit = super.onAttach(context).also {
    // Checked on attach so that the showFilters call in bindViews never silently does nothing.
    if (activity !is ShowFilterActivity) {
      throw IllegalStateException(
        "ArticlePageFragment must be shown inside a ShowFilterActivity or filters won't work",
      )
    }
    // The resolved provider is cast to ServiceLocator, so a different type fails here with
    // ClassCastException.
    val sl = AppServices.provider.resolve(requireActivity()) as ServiceLocator
    // Throws if the preferences provider yields null, stopping the attach before filterRouter is
    // set.
    settings = checkNotNull(sl.settings.preferencesProvider.get())
    filterRouter = sl.cacheProvider.instance as ServiceFactory
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    if (vm.slug == null && vm.codename == null)
      /**
       * At least one of codename or slug must be set, since both are passed on to load the page.
       */
      throw IllegalArgumentException("ArticlePageFragment - both codename and slug are null.")
    else super.onCreateView(inflater, container, savedInstanceState)
}
