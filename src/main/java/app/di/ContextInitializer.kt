/*
 * Holder whose create derives its value from a Context via ComposerUtils.fromContext.
 */
package app.di

import android.content.Context
import app.executor.ComposerUtils
import component.ComponentHolder

object ContextInitializer : ComponentHolder<Any>() {
    override fun create(context: Context): Any = ComposerUtils.fromContext(context)
}
