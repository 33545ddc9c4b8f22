/*
 * Shows one content page, chosen by the code name in its arguments, and can sit as one page of a
 * pager. onCreate takes the view model factory from the activity's privacy store and starts
 * loading the page. onViewCreated starts collectors tied to the view lifecycle and routes the
 * success screen's callbacks to the view model. The page state controls screen brightness, and
 * showState fills the status view when a result succeeds or fails. Brightness goes back to the
 * user default on pause and is set again from the current state on resume.
 */
package app.content2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import at.penny.app.R
import androidx.core.os.bundleOf
import app.content.LoyaltyCardLoggedIn
import app.exception.ApiError
import errors.CartError
import app.privacy.PrivacyStoreFactory
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentContentpageBinding
import digital.riag.appsolution.contentpage.presentation.ContentPageActivity
import display.ScreenBrightness
import extensions.setScreenBrightness
import extensions.stringArgument
import extensions.viewBinding
import app.article4.InfoView
import kotlinx.coroutines.launch
import app.logs.AppLogger
import navigation.ScrollToTopHandler
import app.result.ApiResult
import app.result.Failure
import app.result.Success
import extensions.hide
import screentitle.ScreenTitleHost as ScreenHost

class ContentPageFragment : Fragment(R.layout.fragment_contentpage),
    ScrollToTopHandler {
    companion object {
        /** The page [codename] as the page at [position] of a pager (-1 outside one). */
        fun newInstance(position: Int, codename: String) =
            ContentPageFragment().apply { arguments = bundleOf("ARG_POSITION" to position, "CODENAME" to codename) }
    }

    /**
     * The viewModels delegate reads this lazily, the first time viewModel is used, so it must be
     * assigned before then; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    internal val viewModel: ContentPageViewModel by viewModels {
        viewModelFactory
    }
    val binding: FragmentContentpageBinding by viewBinding(FragmentContentpageBinding::bind)
    /**
     * True only when the CODENAME argument is exactly "articleCategories"; missing arguments give
     * false. It is computed once, on first use.
     */
    private val isCategory: Boolean by lazy {
        arguments?.getString("CODENAME") == "articleCategories"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is assigned before viewModel is first touched below; the cast throws
        // ClassCastException if the service is not a ViewModelProvider.Factory.
        viewModelFactory =
            PrivacyStoreFactory.get(requireActivity()).service.get() as ViewModelProvider.Factory

        val codeName = stringArgument("CODENAME")

        viewModel.loadContent(codeName, false, false)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page always restores the user's brightness, since a logged-in loyalty card
        // may have raised it to maximum.
        requireActivity().setScreenBrightness(ScreenBrightness.USER_DEFAULT)
    }

    override fun onResume() {
        super.onResume()
        // Brightness is applied again from the latest state, because onPause reset it.
        applyUiState(viewModel.state.value)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.contentSuccessScreenView.category = isCategory

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed even if
        // the fragment stays: the page's state, its events (a failed logout) and the pager's
        // refresh taps.
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleStateCollector(this))
        viewLifecycleOwner.lifecycleScope.launch(block = ScreenStateCollector(this))
        viewLifecycleOwner.lifecycleScope.launch(block = SuccessScreenLauncher(this))
        // A cart message is shown once and then cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageState.collect {
                if (it is MessageError) {
                    // A null message falls back to the cart_notAvailable string, as happens when
                    // the cart failure is not a ServerApiError.
                    Snackbar.make(binding.root, it.message ?: getString(R.string.cart_notAvailable), Snackbar.LENGTH_SHORT).show()
                    ContentPageActionLambda(this@ContentPageFragment, 4).invoke()
                }
            }
        }
        binding.contentSuccessScreenView.apply {
            shoppingCartEnabled = viewModel.shoppingcartEnabled()
            // The flag is read from the hosting activity's intent, and an absent extra leaves the
            // menu shown.
            hideMenu = requireActivity().intent.getBooleanExtra("HIDE_MENU", false)
            onLogout = { viewModel.onLogout() }
            updateShoppingListQuantity = { product, manipulation ->
                viewModel.updateShoppingListQuantity(product, manipulation)
            }
            updateCartQuantity = viewModel::updateCartQuantity
            voucherUpdate = viewModel::voucherUpdate
            showSnackBar = { viewModel.showSnackBar(it) }
            onServiceBannerServiceClicked = { ContentPageActionLambda(this@ContentPageFragment, 2).invoke() }
            onServiceBannerTimeslotClicked = { ContentPageActionLambda(this@ContentPageFragment, 3).invoke() }
            onAddCodeVoucherClicked = { viewModel.addCodeVoucherClicked(it) }
            resetCodeVoucherState = { viewModel.resetCodeVoucherState() }
            onPullRefresh = { viewModel.refreshContentPage() }
            onFavoriteClicked = { manipulation, isFavorite ->
                viewModel.onFavoriteClicked(manipulation, isFavorite)
            }
            accessibilityEnabled = viewModel.accessibilityEnabled
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The animation plays once for each emitted favorite event.
            viewModel.favoriteEvents.collect {
                binding.contentSuccessScreenView.showFavoriteAnimation(it)
            }
        }
    }

    /** Scrolls the page to its top. */
    override fun scrollToTop(): Boolean = binding.contentSuccessScreenView.run {
        composeScope.launch(block = ScrollToTopCoroutine(this))
        // This returns true right away, while the scroll runs later in the view's compose scope.
        true
    }

    /**
     * The title can go to two hosts, checked one after the other: the action bar of a
     * ContentPageActivity, and a ScreenHost. The ScreenHost key is "articlecategories" for
     * category pages and otherwise "contentpage" plus the code name, so code name "offers" gives
     * "contentpageoffers". The ScreenHost gets no title when the arguments or CODENAME are
     * missing.
     */
    fun setScreenTitle(title: String) {
        val activity = activity
        when (activity) {
            is ContentPageActivity -> {
                activity.supportActionBar?.title = title
            }
        }

        when (activity) {
            is ScreenHost -> {
                arguments?.run {
                    getString("CODENAME")?.let { codeName ->
                        activity.setScreenTitle(
                            when {
                                isCategory -> "articlecategories"
                                else -> "contentpage$codeName"
                            },
                            title,
                        )
                    }
                }
            }
        }
    }

    /**
     * The result is maximum brightness only for a success state whose items include a
     * LoyaltyCardLoggedIn. Null items, any other state, or a null state all give the user default.
     */
    fun applyUiState(uiState: ContentPageState?) {
        val displayUserSection =
            when (uiState) {
                is ContentPageSuccessState -> {
                    val hasPayback = uiState.contentPage
                        .items
                        .orEmpty()
                        .any { it is LoyaltyCardLoggedIn }

                    if (hasPayback) {
                        ScreenBrightness.MAX
                    } else {
                        ScreenBrightness.USER_DEFAULT
                    }
                }
                else -> ScreenBrightness.USER_DEFAULT
            }

        requireActivity().setScreenBrightness(displayUserSection)
    }

    fun showState(result: ApiResult<ApiError, InfoView>) {
        // Pull-to-refresh stops, the status view appears and loading hides, before the result is
        // shown.
        binding.contentSuccessScreenView.refreshing = false
        binding.contentStatusView.visibility = View.VISIBLE
        binding.contentLoadingView.hide()

        when (result) {
            is Success ->
                binding.contentStatusView.apply {
                    result.value.run {
                        setContent(title, subtitle, image, action?.title, secondaryAction?.title)
                        // Click listeners are set only for the actions that are present, and each
                        // one opens that action's link.
                        action?.let {
                            setOnButtonClickListener(StatusButtonClickHandler(it))
                        }
                        secondaryAction?.let {
                            setOnSecondaryButtonClickListener(StatusButtonClickHandler(it))
                        }
                    }
                }
            is Failure -> {
                AppLogger.i(result.error)
                // A CartError gets the cart error screen; every other failure gets the generic
                // one.
                if (result.error is CartError) {
                    binding.contentStatusView.showCartError()
                } else {
                    binding.contentStatusView.showGenericError()
                }

                // On failure the title is cleared and the status button retries by refreshing the
                // page.
                setScreenTitle("")
                binding.contentStatusView.setOnButtonClickListener {
                    viewModel.refreshContentPage()
                }
            }
        }
    }

}
