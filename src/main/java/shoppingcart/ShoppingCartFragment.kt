package shoppingcart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import at.penny.app.R
import digital.riag.appsolution.common.view.StatusView

/** The cart's tab: this flavour's cart is off (`R.bool.cart_enabled`, always `EmptyCart`), so it says the cart is not available. */
class ShoppingCartFragment : Fragment() {
    /**
     * A new status view is built each time the view is created; nothing is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StatusView(requireContext()).apply {
            // Title and message are string resource ids, resolved by the view.
            setTitle(R.string.CartOverview_Title)
            setMessage(R.string.cart_notAvailable)
        }
}
