/*
 * Loads a tab page through TabPageViewModel using the "CODENAME" argument, then shows it either as
 * a tab layout linked to a ViewPager2 or as a single status view for an info view or an error.
 * onViewCreated injects dependencies, wires pull-to-refresh and tab selection, and starts a
 * non-forced load. It then collects the view model's state and loading flows only while the
 * fragment is started. A SuccessState with tabs rebuilds the pager adapter and tab mediator, while
 * errors and tabless pages with an info view go through renderState. The selected tab is stored in
 * the view model, so a rebuilt pager can return to the last tab.
 */
package tabpage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.article4.InfoView
import app.exception.ApiError
import app.exception.NetworkException
import app.networkstate.ConnectivityStateFlow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import at.penny.app.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import extensions.stringArgument as getStringArgument
import extensions.viewBinding
import contentpage.cache.init.AppLocator
import contentpage.cache.init.ContentCacheInitializer
import databinding.FragmentTabpageBinding
import digital.riag.appsolution.tabpage.presentation.TabPageActivity
import extensions.hide as disappear
import extensions.openLink
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logs.AppLogger
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import navigation.routeFor as buildScreenName
import screentitle.ScreenTitleHost

class TabPageFragment : Fragment(R.layout.fragment_tabpage) {

    /**
     * Created lazily through the injected factory, so the inject call at the top of onViewCreated
     * must run before the first access to viewModel.
     */
    private val viewModel: TabPageViewModel by viewModels { viewModelFactory }
    private val binding by viewBinding(FragmentTabpageBinding::bind)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferences: ConnectivityStateFlow

    /**
     * Assigned in showTabPage, and the mediator's title lambda reads its tabs by position.
     */
    lateinit var tabPageRouter: TabPageRouter
    /**
     * Kept so the previous mediator can be detached before a new adapter is set.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (ContentCacheInitializer.get(requireActivity()) as AppLocator).inject(this)

        binding.tabPageViewPager.reduceSwipeSensitivity()

        binding.swipeRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.accent))
            // A pull always forces a network load, skipping the cache path.
            setOnRefreshListener { viewModel.loadTabPage(getStringArgument("CODENAME"), true) }
            // While the pager reports it can scroll up, a downward pull goes to the pager instead
            // of starting a refresh.
            setOnChildScrollUpCallback { _, _ -> binding.tabPageViewPager.canScrollVertically(-1) }
        }

        binding.tabPageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // The value is recomputed only when a drag starts or the pager comes to rest, not
                // while it is settling.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Refresh is allowed only when the pager cannot move on to a later page and
                    // cannot scroll up. For example, on the last tab at the top it is enabled, and
                    // on the first of three tabs it is disabled.
                    binding.swipeRefresh.isEnabled = !binding.tabPageViewPager.canScrollHorizontally(1) &&
                            !binding.tabPageViewPager.canScrollVertically(-1)
                }
            }
        })

        // This is a non-forced load, so the view model skips it if its state is already a
        // SuccessState, for example when the view is recreated. In that case the StateFlow simply
        // re-emits the existing page.
        viewModel.loadTabPage(getStringArgument("CODENAME"), false)

        binding.tabPageTabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to position 0. The value is stored in the view model
                    // so that later SuccessStates carry it.
                    viewModel.currentTabPosition = tab?.position ?: 0
                    binding.tabPageViewPager.setCurrentItem(viewModel.currentTabPosition, true)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Selecting the current tab again moves the pager back to it.
                    viewModel.currentTabPosition = tab?.position ?: 0
                    binding.tabPageViewPager.setCurrentItem(viewModel.currentTabPosition, true)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            },
        )

        lifecycleScope.launch {
            // Idle is not rendered: the loading view stays until a page or its error comes.
            viewModel.tabPageStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    if (state is ErrorState) {
                        // Errors are shown by wrapping their exception in a Failure result.
                        renderState(this@TabPageFragment, Failure(state.exception))
                    } else if (state is SuccessState) {
                        showTabPage(state)
                    }
                }
        }

        lifecycleScope.launch {
            // Refresh is disabled while loading. Otherwise it uses the same pager condition as the
            // page-change callback.
            viewModel.loadingFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    binding.swipeRefresh.isEnabled = !it && !binding.tabPageViewPager.canScrollHorizontally(1) &&
                            !binding.tabPageViewPager.canScrollVertically(-1)
                }
        }

        lifecycleScope.launch {
            viewModel.loadingFlow.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // The refresh spinner follows the loading flag directly.
                    binding.swipeRefresh.isRefreshing = it
                }
        }
    }

    // Triples the touch slop of the pager's inner RecyclerView so horizontal swipes need a longer drag.
    private fun ViewPager2.reduceSwipeSensitivity() {
        // Reaches private fields of ViewPager2 and RecyclerView through reflection. Any exception,
        // such as a missing field or a wrong type, is only logged, and the default slop stays in
        // place.
        try {
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(this) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // For example, a slop of 8 px becomes 24 px.
            touchSlopField.set(recyclerView, touchSlop * 3)
        } catch (e: Exception) {
            AppLogger.logMessage("reduceSwipeSensitivity failed", e)
        }
    }

    /**
     * Shows the tab page: its title, a tab for each of its pages and the pager, at the tab chosen
     * last; a page without tabs shows its info view instead.
     */
    private fun showTabPage(state: SuccessState) {
        val infoView = state.tabPage.infoView
        // The info view is used only when there are no tabs and an info view is present. A tabless
        // page without an info view falls through to the normal tab display.
        if (state.tabPage.tabs.isEmpty() && infoView != null) return renderState(this, Success(infoView))
        binding.tabPageStatusView.visibility = View.GONE
        binding.tabPageLoadingView.disappear()
        binding.tabPageTabLayout.visibility = View.VISIBLE
        binding.tabPageViewPager.visibility = View.VISIBLE
        setToolbarTitle(state.tabPage.title)
        // A new router is built for each SuccessState, and the old mediator is detached before the
        // adapter is swapped.
        tabPageRouter = TabPageRouter(this, state.tabPage.tabs)
        tabMediator?.detach()
        binding.tabPageViewPager.adapter = tabPageRouter
        // Each tab's text is the title of the router tab at the same position.
        tabMediator = TabLayoutMediator(binding.tabPageTabLayout, binding.tabPageViewPager) { tab, position ->
            tab.text = tabPageRouter.tabs[position].title
        }.also { it.attach() }
        // Jumps without animation to the position copied into the state when it was loaded.
        binding.tabPageViewPager.setCurrentItem(state.currentTabPosition, false)
    }

    /**
     * Hides loading, tabs and pager and shows the status view instead. Success fills the view from
     * the info view. Failure logs the error, shows an offline or generic message, clears the title
     * and makes the button retry with a forced load.
     */
    private fun renderState(fragment: TabPageFragment, result: ApiResult<ApiError, InfoView>) {
        // A later emission from loadingFlow sets isEnabled again from its own condition.
        fragment.binding.swipeRefresh.isEnabled = false
        fragment.binding.tabPageStatusView.visibility = View.VISIBLE

        fragment.binding.tabPageLoadingView.disappear()
        fragment.binding.tabPageTabLayout.disappear()
        fragment.binding.tabPageViewPager.disappear()

        when (result) {
            is Success -> {
                val infoView = result.value
                fragment.binding.tabPageStatusView.setContent(
                    infoView.title,
                    infoView.subtitle,
                    infoView.image,
                    infoView.action?.title,
                    null,
                )
                val action = infoView.action
                // The button gets a click handler only when both the action and its link are
                // non-null. Otherwise no listener is set here.
                if (action != null) {
                    val link = action.link
                    if (link != null) {
                        fragment.binding.tabPageStatusView.setOnButtonClickListener {
                            openLink(requireContext(), link)
                        }
                    }
                }
            }
            is Failure -> {
                AppLogger.logException(result.error)

                // NetworkException selects the offline message, and every other error selects the
                // generic one.
                if (result.error is NetworkException) {
                    fragment.binding.tabPageStatusView.showOfflineError()
                } else {
                    fragment.binding.tabPageStatusView.showGenericError()
                }

                fragment.setToolbarTitle("")

                fragment.binding.tabPageStatusView.setOnButtonClickListener {
                    fragment.viewModel.loadTabPage(fragment.getStringArgument("CODENAME"), true)
                }
            }
        }
    }

    /**
     * Sets the activity title only when hosted by TabPageActivity. It passes the title to a
     * ScreenTitleHost under a route built from "tabpage" and the codename.
     */
    fun setToolbarTitle(title: String) {
        val activity = activity
        if (activity == null || activity is TabPageActivity) {
            requireActivity().title = title
        }
        if (activity == null || activity is ScreenTitleHost) {
            (activity as? ScreenTitleHost)
                ?.setScreenTitle(buildScreenName("tabpage", getStringArgument("CODENAME")), title)
        }
    }

    /**
     * newInstance stores the codename under "CODENAME", the key every load in this fragment reads.
     */
    companion object {
        /** The tab page [codename]. */
        fun newInstance(codename: String) = TabPageFragment().apply { arguments = bundleOf("CODENAME" to codename) }
    }
}
