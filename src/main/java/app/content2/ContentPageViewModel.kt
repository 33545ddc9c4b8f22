package app.content2

import app.account.CustomerSession
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session3.LogoutApi
import app.cart.CartManager
import app.session.ConfigRepository
import app.article4.Article
import app.cart.QuantityChange
import app.content.ArticleItem
import app.content.ContentPage
import app.content.HorizontalArticleList
import contentsource.ContentRepository
import app.state.ReactiveStore
import at.penny.app.R
import android.view.accessibility.AccessibilityManager
import app.cart.EmptyCart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.logs.AppLogger
import app.networkstate.ConnectivityStateFlow
import app.result.Failure
import app.result.Success
import app.shoppinglist.repository.ShoppingListRepository
import app.session2.SessionDependencies

/**
 * Holds the content page state; state stays null until the first load, which is what lets
 * loadContent skip repeat loads.
 */
internal class ContentPageViewModel(
	val repo: ContentRepository,
	val api: LogoutApi,
	val deleteUserDataUseCase: SessionDependencies,
	val shoppingListRepo: ShoppingListRepository,
	val configRepo: ConfigRepository,
	val cartManager: CartManager,
	val accountManager: CustomerSession,
	val networkState: ConnectivityStateFlow,
	val favoritesManager: ReactiveStore,
	application: Application
) : ViewModel() {

	var flag = false

	var loadJob: Job? = null
	var updateJob: Job? = null

	var codename = ""

	val state = MutableStateFlow<ContentPageState?>(null)
	val events = MutableSharedFlow<ToolbarContainer>()

	val messageState = MutableStateFlow<MessageState>(Idle)

	/** The favourites' events, each shown by the page as an animation. */
	val favoriteEvents = favoritesManager.channel

	/** The shopping list category the page's articles go into. */
	private val offerCategory = application.getString(R.string.ShoppingList_OfferCategory)

	/** Whether a screen reader or other accessibility service is on: the page's slider then doesn't slide by itself. */
	val accessibilityEnabled = (application.getSystemService(Application.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

	/**
	 * All four collectors run in viewModelScope and stop when the view model is cleared.
	 */
	init {
		viewModelScope.launch(block = ChannelCollector(this))
		viewModelScope.launch(block = HeaderFlowCollector(this))
		viewModelScope.launch(block = ConnectivityInitializer(this, application))
		viewModelScope.launch(block = ItemFlowCollector(this))
	}

	/**
	 * Whether the shopping list is on, which the page's articles show. A failed config load is
	 * logged and treated as not allowed, so the page falls back to plain content.
	 */
	suspend fun canShowContent(): Boolean {
		return when (val result = configRepo.fetchConfig(null)) {
			is Success -> result.value.shoppingList.enabled
			is Failure -> {
				AppLogger.logError(result.error)
				false
			}
		}
	}

	/**
	 * The codename is stored even when no new load starts, so later refreshes use the latest one.
	 */
	fun loadContent(codename: String, forceRefresh: Boolean = false, showLoading: Boolean = false) {
		this.codename = codename

		// A new load only starts when forced or when nothing has been loaded yet
		if (forceRefresh || state.value == null) {
			state.value = if (showLoading) Refreshing else ContentPageLoadingState

			// Cancelling first keeps only one load running, so an older response cannot overwrite
			// a newer one.
			loadJob?.cancel()

			loadJob = viewModelScope.launch(block = ContentPageRefreshCoroutine(this, codename, forceRefresh))
		}
	}

	/**
	 * Pages with an article section go through ContentUpdater when allowed; all others are
	 * published as they are.
	 */
	suspend fun handleContentPage(page: ContentPage) {
		val items = page.items
		if (items != null) {
			var hasArticleSection = false
			for (item in items) {
				if (item !is ArticleItem && item !is HorizontalArticleList)
					continue
				hasArticleSection = true
				break
			}
			if (hasArticleSection) {
				if (canShowContent()) {
					// Only the latest page's update may finish; an earlier pending update is
					// dropped.
					updateJob?.cancel()

					updateJob = viewModelScope.launch { StateObserver(this@ContentPageViewModel, page).observe() }
					return
				}
			}
		}

		// Reached when items are null, hold no article section, or content may not be shown.
		state.value = ContentPageSuccessState(page)
	}

	/** Whether this flavour's customer has a cart, which the page's cart buttons need. */
	fun shoppingcartEnabled() = cartManager.cart.value != EmptyCart.INSTANCE

	/** Loads the current page again from the server, keeping it on screen meanwhile. */
	fun refreshContentPage() = loadContent(codename, forceRefresh = true, showLoading = true)

	/** Steps [article]'s quantity on the shopping list. */
	fun updateShoppingListQuantity(article: Article, change: QuantityChange) {
		viewModelScope.launch(block = PerformSuspendLambda(this, article, offerCategory, change))
	}

	/** Steps [article]'s quantity in the cart: a failed cart call is the page's cart message. */
	fun updateCartQuantity(article: Article, change: QuantityChange) {
		if (cartManager.updateQuantity(article, change) is Failure) messageState.value = MessageError(null)
	}

	/** Marks the article [sku] as a favourite ([isFavorite]) or not, through the favourites. */
	fun onFavoriteClicked(sku: String, isFavorite: Boolean) = ReactiveStore.checkReference(sku)

	fun onLogout() {
		viewModelScope.launch(block = LogoutCoroutine(this))
	}

	/** Takes the voucher [voucherId] into the cart ([add]) or out of it: a cart call, answered by the cart. */
	fun voucherUpdate(add: Boolean, voucherId: String) {
		viewModelScope.launch { CartErrorLoader(this@ContentPageViewModel, voucherId).load(this) }
	}

	/** Redeems the code voucher [code] into the cart: a cart call, answered by the cart. */
	fun addCodeVoucherClicked(code: String) {
		viewModelScope.launch { CartErrorLoader(this@ContentPageViewModel, code).load(this) }
	}

	/** Clears the message the code voucher input showed. */
	fun resetCodeVoucherState() {
		messageState.value = Idle
	}

	fun showSnackBar(message: String) {
		messageState.value = MessageError(message)
	}
}
