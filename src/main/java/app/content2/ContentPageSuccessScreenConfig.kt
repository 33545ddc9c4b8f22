package app.content2

import errors.CartError
import result.Failure

/**
 * This holds the success screen's flags and callbacks. Its fields match the setters that the
 * fragment calls one by one on the success view.
 */
data class ContentPageSuccessScreenConfig(
    val isCategory: Boolean,
    val shoppingCartEnabled: Boolean,
    val hideMenu: Boolean,
    val onLogout: () -> Unit,
    val updateShoppingListQuantity: (ShoppingListProduct, QuantityManipulation) -> Any?,
    val updateCartQuantity: (ArticleI, QuantityManipulation) -> Any?,
    val voucherUpdate: (CodeVoucher, Int) -> Any?,
    val showSnackBar: (Failure<CartError>) -> Unit,
    val onServiceBannerServiceClicked: () -> Unit,
    val onServiceBannerTimeslotClicked: () -> Unit,
    val resetCodeVoucherState: () -> Unit,
    val onAddCodeVoucherClicked: (CodeVoucher) -> Unit,
    val onPullRefresh: () -> Unit,
    val onFavoriteClicked: (QuantityManipulation, Boolean) -> Unit,
)
