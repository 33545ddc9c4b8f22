package app.di

import android.content.Context
import app.executor.ComposerUtils
import base.BaseActivity
import component.ComponentHolder

/** The web view screens' part of the graph, on top of the app's [AppComponent]. */
class WebViewComponent(val appComponent: AppComponent) {
    /** Fills the fields of [activity]'s base class. */
    fun inject(activity: BaseActivity) = activity.inject(appComponent)
}

/** Keeps the [WebViewComponent] of the application. */
object WebViewComponentHolder : ComponentHolder<WebViewComponent>() {
    override fun create(context: Context) = WebViewComponent(ComposerUtils.fromContext(context))
}
