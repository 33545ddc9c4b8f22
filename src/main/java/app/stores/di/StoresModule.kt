package app.stores.di

import android.content.Context
import app.executor.appComponent
import builder.ModuleBuilder
import component.ComponentModule
import state.MessageState

/**
 * Builds the stores feature component on top of the app component.
 */
object StoresModule : ComponentModule() {

    /**
     * The app component must already be reachable from this context, since the stores component is
     * built on it.
     */
    override fun createComponent(context: Context): Any {
        // The builder starts from null, so the fallback below always runs here.
        val builder = ModuleBuilder(null)
        val appComponent = context.appComponent
        builder.appComponent = appComponent
        // falls back to a default module when none was supplied
        if (builder.module == null) {
            builder.module = MessageState()
        }
        // The cast holds because the module is either left as set by the builder or replaced with
        // a MessageState just above.
        return DaggerStoresComponent(builder.module as MessageState, appComponent)
    }
}
