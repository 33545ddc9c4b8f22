/*
 * Holds, as one value, the display flags and callbacks that a content page success screen uses,
 * such as those for quantity changes, vouchers, refresh and favorites. As a data class it compares
 * and copies by these fields, and the lambdas compare by reference.
 */
package app.content2

import app.article4.Article
import app.cart.QuantityChange

data class ContentPageSuccessScreenConfig(
    val isCategory: Boolean,
    val shoppingCartEnabled: Boolean,
    val hideMenu: Boolean,
    val onLogout: () -> Unit,
    val updateShoppingListQuantity: (Article, QuantityChange) -> Unit,
    val updateCartQuantity: (Article, QuantityChange) -> Unit,
    val voucherUpdate: (Boolean, String) -> Unit,
    val showSnackBar: (String) -> Unit,
    val onServiceBannerServiceClicked: () -> Unit,
    val onServiceBannerTimeslotClicked: () -> Unit,
    val resetCodeVoucherState: () -> Unit,
    val onAddCodeVoucherClicked: (String) -> Unit,
    val onPullRefresh: () -> Unit,
    val onFavoriteClicked: (String, Boolean) -> Unit,
)
