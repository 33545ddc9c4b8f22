package app.content2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import at.penny.app.R
import app.content.LoyaltyCardLoggedIn
import databinding.FragmentContentpageBinding
import di.ContentPageComponent
import di.ContentPageComponentImpl
import digital.riag.appsolution.MainActivity
import digital.riag.appsolution.contentpage.presentation.ContentPageActivity
import display.ScreenBrightness
import errors.CartError
import extensions.setScreenBrightness
import extensions.stringArgument
import extensions.viewBinding
import app.article4.InfoView
import kotlinx.coroutines.launch
import app.logs.AppLogger
import navigation.ScreenHost
import navigation.ScrollToTopHandler
import result.ApiResult
import result.Failure
import result.Success
import views.hide

class ContentPageFragment : Fragment(R.layout.fragment_contentpage),
    ScrollToTopHandler {
    companion object

    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: ContentPageViewModel by viewModels {
        viewModelFactory
    }
    val binding: FragmentContentpageBinding by viewBinding(FragmentContentpageBinding::bind)
    /**
     * True only when the "CODENAME" argument equals the category codename, and false if there are
     * no arguments.
     */
    private val isCategory: Boolean by lazy {
        arguments?.getString("CODENAME") == ArticleServiceRoot.CATEGORY_CODENAME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory must be set before the viewModel delegate is first read, which happens in
        // the loadContent call below.
        viewModelFactory =
            (ContentPageComponent.holder.get(requireActivity()) as ContentPageComponentImpl).viewModelFactoryProvider.get()

        val codeName = stringArgument("CODENAME")

        viewModel.loadContent(codeName, false, false)
    }

    /**
     * Brightness goes back to the user default when the page leaves the foreground, so a raised
     * level never outlives the screen.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().setScreenBrightness(ScreenBrightness.USER_DEFAULT)
    }

    /**
     * Brightness is reapplied on return because onPause reset it even though the state did not
     * change.
     */
    override fun onResume() {
        super.onResume()
        applyUiState(viewModel.uiState.value)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.contentSuccessScreenView.setCategory(isCategory)

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed even if
        // the fragment stays.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect {
                applyUiState(uiState = it)
            }
        }
        // The events are collected only to keep the flow active, and each value is dropped.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect() }
        binding.contentSuccessScreenView.apply {
            setShoppingCartEnabled(viewModel.shoppingcartEnabled())
            setHideMenu(requireActivity().intent.getBooleanExtra("HIDE_MENU", false))
            setOnLogout { viewModel.onLogout() }
            setUpdateShoppingListQuantity { product, manipulation ->
                viewModel.updateShoppingListQuantity(product, manipulation)
            }
            setUpdateCartQuantity(viewModel::updateCartQuantity)
            setVoucherUpdate(viewModel::voucherUpdate)
            setShowSnackBar { viewModel.showSnackBar(it) }
            setOnServiceBannerServiceClicked { viewModel.onServiceBannerServiceClicked() }
            setOnServiceBannerTimeslotClicked { viewModel.onServiceBannerTimeslotClicked() }
            setOnAddCodeVoucherClicked { viewModel.addCodeVoucherClicked(it) }
            setResetCodeVoucherState { viewModel.resetCodeVoucherState() }
            setOnPullRefresh { viewModel.refreshContentPage() }
            setOnFavoriteClicked { manipulation, isFavorite ->
                viewModel.onFavoriteClicked(manipulation, isFavorite)
            }
            setAccessibilityEnabled(viewModel.accessibilityEnabled)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.favoriteEvents.collect {
                binding.contentSuccessScreenView.showFavoriteAnimation(it)
            }
        }
    }

    override fun scrollToTop(): Boolean = binding.contentSuccessScreenView.listState.scrollToTop()

    fun setScreenTitle(title: String) {
        val activity = activity
        when (activity) {
            is ContentPageActivity -> {
                activity.supportActionBar?.u(title)
            }
        }

        // The same activity may also be a ScreenHost, so this check runs separately from the
        // ContentPageActivity branch.
        when (activity) {
            is ScreenHost -> {
                arguments?.run {
                    getString("CODENAME")?.let { codeName ->
                        (activity as MainActivity).updateScreen(
                            when {
                                // Every category page reports one shared screen name, and other
                                // pages add their codename, for example "contentpage" plus "abc"
                                // gives "contentpageabc".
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
     * Brightness goes to maximum only when a success state has a LoyaltyCardLoggedIn section. Null
     * sections count as empty, and every other state uses the user default.
     */
    fun applyUiState(uiState: ContentPageState) {
        val displayUserSection =
            when (uiState) {
                is ContentPageSuccessState -> {
                    val hasPayback = uiState.contentPage
                        .sections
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

    fun showState(result: ApiResult<InfoView>) {
        // The refresh indicator and loading view are cleared first, so they are gone whether the
        // result is a success or a failure.
        binding.contentSuccessScreenView.setRefreshing(false)
        binding.contentStatusView.visibility = View.VISIBLE
        binding.contentLoadingView.hide()

        when (result) {
            is Success ->
                binding.contentStatusView.apply {
                    result.value.run {
                        // Each button's text is null when its config is absent, and only buttons
                        // that have a config get a click listener.
                        setContent(info, title, image, buttonConfig?.text, buttontTwoConfig?.text)
                        buttonConfig?.let {
                            setOnButtonClickListener(StatusButtonClickHandler(it))
                        }
                        buttontTwoConfig?.let {
                            setOnSecondaryButtonClickListener(StatusButtonClickHandler(it))
                        }
                    }
                }
            is Failure -> {
                AppLogger.i(result.value)
                if (result.value is CartError) {
                    binding.contentStatusView.showCartError()
                } else {
                    binding.contentStatusView.showGenericError()
                }

                // The title is cleared on failure, and the primary button becomes a retry that
                // refreshes the page.
                setScreenTitle("")
                binding.contentStatusView.setOnButtonClickListener {
                    viewModel.refreshContentPage()
                }
            }
        }
    }

}
