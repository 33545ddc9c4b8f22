package app.privacy

import android.content.Context
import app.executor.ComposerUtils
import com.lansano.otpublishers.headless.Internal.Helper.d_2
import component.ComponentHolder
import config.ClientBuilder

/** Keeps the content page's component ([ConsentModule]) of the application. */
object PrivacyStoreFactory : ComponentHolder<ConsentModule>() {
    override fun create(context: Context): ConsentModule {
        val builder = ClientBuilder()
        val component = ComposerUtils.fromContext(context)
        // The parent is set before the module is resolved.
        builder.parent = component
        // The module is created only when none was supplied to the builder
        if (builder.module == null) {
            builder.module = d_2()
        }
        // The cast holds because a d_2 was put in place above when none was supplied; a module of
        // another type would throw ClassCastException here.
        return ConsentModule(builder.module as d_2, component)
    }
}
