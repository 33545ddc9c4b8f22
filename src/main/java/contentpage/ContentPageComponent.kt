package contentpage

import android.app.Application
import app.account.CustomerSession
import app.cart.CartManager
import app.content2.ContentPageViewModel
import app.networkstate.ConnectivityStateFlow
import app.session.ConfigRepository
import app.session2.SessionDependencies
import app.session3.LogoutApi
import app.shoppinglist.repository.ShoppingListRepository
import app.state.ReactiveStore
import contentsource.ContentRepository
import dagger.internal.Factory
import javax.inject.Provider

/** Factory of the content page's view model from the providers of its ten dependencies, in its constructor's order. */
internal class ContentPageComponent(
    private val repo: Provider<*>,
    private val api: Provider<*>,
    private val deleteUserDataUseCase: Provider<*>,
    private val shoppingListRepo: Provider<*>,
    private val configRepo: Provider<*>,
    private val cartManager: Provider<*>,
    private val accountManager: Provider<*>,
    private val networkState: Provider<*>,
    private val favoritesManager: Provider<*>,
    private val application: Provider<*>,
) : Factory<ContentPageViewModel> {
    /**
     * Each get() builds a new view model from fresh provider values. The casts are unchecked
     * against Provider<*>, so a provider of the wrong type fails here with ClassCastException, not
     * when the graph is wired. The argument order must match the view model's constructor.
     */
    override fun get() = ContentPageViewModel(
        repo.get() as ContentRepository,
        api.get() as LogoutApi,
        deleteUserDataUseCase.get() as SessionDependencies,
        shoppingListRepo.get() as ShoppingListRepository,
        configRepo.get() as ConfigRepository,
        cartManager.get() as CartManager,
        accountManager.get() as CustomerSession,
        networkState.get() as ConnectivityStateFlow,
        favoritesManager.get() as ReactiveStore,
        application.get() as Application,
    )
}
