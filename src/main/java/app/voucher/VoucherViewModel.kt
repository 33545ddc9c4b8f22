package app.voucher

import androidx.lifecycle.ViewModel
import app.cart.CartManager
import flow.FlowFactory

class VoucherViewModel(
    val cartManager: CartManager,
) : ViewModel() {

    /**
     * Starts empty until the fragment sets the voucher list.
     */
    val voucherState = FlowFactory.create(VoucherListState(emptyList()))

    /**
     * Takes the voucher [voucherId] into the cart ([add]) or out of it. This flavour's cart stays
     * [app.cart.EmptyCart] and takes no vouchers, so nothing changes.
     */
    fun handleAction(add: Boolean, voucherId: String) = Unit

}
