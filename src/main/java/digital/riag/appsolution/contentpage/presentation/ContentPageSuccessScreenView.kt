/*
 * Hosts the Compose ContentPageScreen inside a classic Android View, so view-based code can drive
 * it through plain properties. Every property is backed by mutableStateOf, so assigning one from
 * outside recomposes the screen with the new value. The callbacks default to no-ops, so the screen
 * renders safely before they are wired. Content creates the list state and coroutine scope and
 * stores them in lateinit fields, where outside code can use them for scrolling, but only after
 * the first composition.
 */
package digital.riag.appsolution.contentpage.presentation

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.cart.QuantityChange
import app.content.ContentSection
import app.state.StateCommand
import kotlinx.coroutines.CoroutineScope
import app.article4.Article
import app.theme.MyTheme

class ContentPageSuccessScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs, 0) {

    /**
     * The list items, flags and callbacks are all state, so replacing a lambda also triggers
     * recomposition.
     */
    var refreshing by mutableStateOf(false)
    var category by mutableStateOf(false)
    var contentPageItems by mutableStateOf(emptyList<ContentSection>())
    var shoppingCartEnabled by mutableStateOf(false)
    var hideMenu by mutableStateOf(false)
    var onLogout: () -> Unit by mutableStateOf({})
    var onFavoriteClicked: (String, Boolean) -> Unit by mutableStateOf({ _, _ -> })
    var updateShoppingListQuantity: (Article, QuantityChange) -> Unit by mutableStateOf({ _, _ -> })

    var updateCartQuantity: (Article, QuantityChange) -> Unit by mutableStateOf({ _, _ -> })

    var voucherUpdate: (Boolean, String) -> Unit by mutableStateOf({ _, _ -> })

    var onPullRefresh: () -> Unit by mutableStateOf({})

    var showSnackBar: (String) -> Unit by mutableStateOf({})

    var onServiceBannerServiceClicked: () -> Unit by mutableStateOf({})

    var onServiceBannerTimeslotClicked: () -> Unit by mutableStateOf({})

    var onAddCodeVoucherClicked: (String) -> Unit by mutableStateOf({})

    var resetCodeVoucherState: () -> Unit by mutableStateOf({})

    var accessibilityEnabled by mutableStateOf(false)

    /**
     * Holds the LazyListState despite its name. Both fields are assigned only in Content, so
     * reading them before the view has been composed throws.
     */
    lateinit var scope: LazyListState
    lateinit var composeScope: CoroutineScope

    init {
        // The composition, and with it the remembered list state, is dropped when the view leaves
        // the window or is released from a pool.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    /** Shows that a favourite changed ([event]): the page flashes briefly. */
    fun showFavoriteAnimation(event: StateCommand) {
        // Fades to 50% opacity over 150 ms, then back to full over another 150 ms, for 300 ms in
        // total.
        animate().alpha(0.5f).setDuration(150).withEndAction { animate().alpha(1f).setDuration(150) }
    }

    @Composable
    override fun Content() {
        // rememberLazyListState returns the same instance on each recomposition, so this
        // reassignment keeps one scroll position rather than resetting it.
        scope = rememberLazyListState()
        composeScope = rememberCoroutineScope()
        MyTheme.ThemeContent {
            // Callbacks wrapped in new lambdas read the property when invoked, so they always call
            // the latest value. Callbacks passed directly are the values captured at this
            // recomposition, and setting them schedules a new one.
            ContentPageScreen(
                refreshing = refreshing,
                category = category,
                contentPageItems = contentPageItems,
                onRefresh = { onPullRefresh() },
                shoppingCartEnabled = shoppingCartEnabled,
                hideMenu = hideMenu,
                accessibilityEnabled = accessibilityEnabled,
                onLogout = { onLogout() },
                onFavoriteClicked = { articleRow, isPressed ->
                    onFavoriteClicked(
                        articleRow,
                        isPressed
                    )
                },
                updateShoppingListQuantity = { article, quantityChange ->
                    updateShoppingListQuantity(
                        article,
                        quantityChange
                    )
                },
                showSnackBar = { text -> showSnackBar(text) },
                updateCartQuantity = updateCartQuantity,
                voucherUpdate = voucherUpdate,
                onServiceBannerServiceClicked = onServiceBannerServiceClicked,
                onServiceBannerTimeslotClicked = onServiceBannerTimeslotClicked,
                onAddCodeVoucherClicked = onAddCodeVoucherClicked,
                resetCodeVoucherState = resetCodeVoucherState,
                state = scope,
                scope = composeScope
            )
        }
    }
}
