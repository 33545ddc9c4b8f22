package component

import android.content.Context

/** Keeps a feature's component, made by [create] from the app's graph when first asked for. */
abstract class ComponentHolder<T : Any> {
    private var component: T? = null
    private var application: Context? = null

    abstract fun create(context: Context): T

    /** The component of this context's application (a new application gets a new one). */
    fun get(context: Context): T {
        val app = context.applicationContext
        // This is an identity check: the component is rebuilt only when the application object
        // changes, so it lives as long as that application.
        if (app !== application) {
            component = create(context)
            application = app
        }
        return component!!
    }
}
