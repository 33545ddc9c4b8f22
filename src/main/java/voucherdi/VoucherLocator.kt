package voucherdi

import android.content.Context
import app.di.AppComponent
import app.executor.ComposerUtils
import base.BaseActivity
import component.ComponentHolder
import navigation.BadgeProvider

/** The voucher screens' part of the graph, on top of the app's [AppComponent]: the badges of their menus. */
class VoucherLocator(val appComponent: AppComponent) {
    val badgeProvider get() = BadgeProvider(appComponent.cartManager(), appComponent.shoppingListRepository())

    /** Fills the fields of [activity]'s base class. */
    fun inject(activity: BaseActivity) = activity.inject(appComponent)
}

/** Keeps the [VoucherLocator] of the application. */
object VoucherLocatorHolder : ComponentHolder<VoucherLocator>() {
    override fun create(context: Context) = VoucherLocator(ComposerUtils.fromContext(context))
}
