package base

import app.cart.CartManager
import app.di.AppComponent
import app.cart.CartStateHolder
import app.state.ReactiveStore
import kotlinx.coroutines.CoroutineScope

/**
 * Base class of the app's screens: a [FragmentHostActivity] that keeps the app-wide cart and state
 * objects its screen's component hands it before the content is set.
 */
abstract class BaseActivity : FragmentHostActivity() {
    /**
     * These are lateinit, so they stay unset until inject runs. Reading one before that throws
     * UninitializedPropertyAccessException, so a screen must be injected before it touches them.
     */
    lateinit var cartStateHolder: CartStateHolder
    lateinit var cartManager: CartManager
    lateinit var reactiveStore: ReactiveStore
    lateinit var applicationScope: CoroutineScope

    /** Takes these objects from the app's graph; the screens' components call it from their inject. */
    fun inject(appComponent: AppComponent) {
        cartStateHolder = appComponent.cartStateHolder()
        cartManager = appComponent.cartManager()
        reactiveStore = appComponent.reactiveStore()
        applicationScope = appComponent.applicationScope()
    }
}
