package voucherdi

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.article.ServiceFactory
import app.di.AppComponent
import app.executor.ComposerUtils
import app.voucher.VoucherViewModel
import base.BaseActivity
import component.ComponentHolder
import dagger.internal.MapProviderFactory
import dagger.internal.Provider
import digital.riag.appsolution.voucherdetail.presentation.VoucherDetailActivity
import navigation.BadgeProvider

/**
 * The voucher screens' part of the graph, on top of the app's [AppComponent]: the badges of their
 * menus and the factory of the voucher view model.
 */
class VoucherLocator(val appComponent: AppComponent) {
    /**
     * A getter, so each read builds a new BadgeProvider from the app component's cart manager and
     * shopping list repository.
     */
    val badgeProvider get() = BadgeProvider(appComponent.cartManager(), appComponent.shoppingListRepository())

    /**
     * Maps a view model class to its provider and is sized for its one entry. The cart manager is
     * fetched each time the provider is called.
     */
    private val viewModels = MapProviderFactory.builder<Class<*>, ViewModel>(1)
        .put(VoucherViewModel::class.java, ServiceFactory(Provider { appComponent.cartManager() }, 25) as Provider<ViewModel>)
        .build()

    val viewModelFactoryProvider = Provider { ServiceFactory.create(viewModels).get() as ViewModelProvider.Factory }

    /** Fills the fields of [activity]'s base class. */
    fun inject(activity: BaseActivity) = activity.inject(appComponent)

    /** Fills the fields of the voucher detail and of its base class. */
    fun inject(activity: VoucherDetailActivity) {
        // The base class's fields are filled first, then the badge provider is set.
        inject(activity as BaseActivity)
        activity.badgeProvider = badgeProvider
    }
}

/** Keeps the [VoucherLocator] of the application. */
object VoucherLocatorHolder : ComponentHolder<VoucherLocator>() {
    override fun create(context: Context) = VoucherLocator(ComposerUtils.fromContext(context))
}
