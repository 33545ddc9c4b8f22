package app.content2

import app.account.CustomerSession
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session3.LogoutApi
import app.cart.CartManager
import app.session.ConfigRepository
import content.ArticleItem
import app.content.ContentPage
import app.content.HorizontalArticleList
import contentsource.ContentRepository
import app.state.ReactiveStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.logs.AppLogger
import app.networkstate.ConnectivityStateFlow
import result.Failure
import result.Success
import shoppinglist.ShoppingListRepository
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
	val events = MutableSharedFlow<Any>()

	val messageState = MutableStateFlow<MessageState>(Idle)

	/**
	 * All five collectors run in viewModelScope and stop when the view model is cleared.
	 */
	init {
		viewModelScope.launch(block = ChannelCollector(this))
		viewModelScope.launch(block = SettingsFlowCollector(this))
		viewModelScope.launch(block = HeaderFlowCollector(this))
		viewModelScope.launch(block = ConnectivityInitializer(this, application))
		viewModelScope.launch(block = ItemFlowCollector(this))
	}

	/**
	 * A failed config load is logged and treated as not allowed, so the page falls back to plain
	 * content.
	 */
	suspend fun canShowContent(): Boolean {
		return when (val result = configRepo.loadConfig(null)) {
			is Success -> result.value.features.canShowContent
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
			state.value = if (showLoading) Refreshing else Loading

			// Cancelling first keeps only one load running, so an older response cannot overwrite
			// a newer one.
			loadJob?.cancel()

			loadJob = viewModelScope.launch(block = ContentLoader(this, codename, forceRefresh))
		}
	}

	/**
	 * Pages with an article section go through ContentUpdater when allowed; all others are
	 * published as they are.
	 */
	suspend fun handleContentPage(page: ContentPage) {
		viewModelScope.launch(block = PageLoadedTask(this))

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

					updateJob = viewModelScope.launch(block = ContentUpdater(page, this))
					return
				}
			}
		}

		// Reached when items are null, hold no article section, or content may not be shown.
		state.value = ContentPageSuccessState(page)
	}
}
