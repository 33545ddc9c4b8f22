/*
 * Shows a voucher's items in a Compose list, taking the voucher from the fragment arguments.
 * onAttach fetches the view model factory that the lazy viewModel delegate needs, so it must run
 * first. onCreateView seeds the view model's state with the items, sets full window brightness and
 * renders from that state, passing item actions to the view model.
 */
package app.voucher

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.article4.VoucherDetail
import app.logs.UiHelpers
import app.theme.MyTheme
import voucherdi.VoucherLocatorHolder as VoucherComponentFactory

class VoucherFragment : Fragment() {

    private val viewModel: VoucherViewModel by viewModels { viewModelFactory }

    /**
     * Set in onAttach; reading viewModel earlier throws, since the lazy delegate reads this
     * lateinit property.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = VoucherComponentFactory.get(requireActivity()).viewModelFactoryProvider.get()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing bundle, a missing key, or a value that isn't a VoucherDetail all end in
        // IllegalArgumentException.
        val voucher = arguments
            ?.let {
                // The typed getParcelable overload is only available from API 33
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("ARG_VOUCHER", VoucherDetail::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("ARG_VOUCHER") as? VoucherDetail
                }
            }
            ?: throw IllegalArgumentException("Extra ARG_VOUCHER must not be null")

        // Replaces the state on every view creation, so a recreated view shows the argument's list
        // again.
        viewModel.voucherState.value = VoucherListState(voucher.vouchers)
        // 1.0f is full brightness, the top of the 0 to 1 range.
        requireActivity().window.attributes = requireActivity().window.attributes.apply { screenBrightness = 1.0f }
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyTheme.ThemeContent {
                    val state = viewModel.voucherState.collectAsState().value
                    UiHelpers.renderVoucherList(
                        vouchers = state.vouchers,
                        isCart = false,
                        onAction = viewModel::handleAction,
                        selectedPosition = voucher.selectedPosition?:0
                    )
                }
            }
        }
    }

    companion object {
        const val FRAGMENT_KEY = 0
    }
}
