package app.stores.di

import android.content.Context
import app.executor.ComposerUtils
import component.ComponentHolder

/**
 * Builds the stores feature component on top of the app component.
 */
object StoresModule : ComponentHolder<StoresComponent>() {

    /**
     * The app component must already be reachable from this context, since the stores component is
     * built on it.
     */
    override fun create(context: Context): StoresComponent {
        return StoresComponent(ComposerUtils.fromContext(context))
    }
}
