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

}
