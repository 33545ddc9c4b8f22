/*
 * Builds the Storage component from the component that ComposerUtils resolves for the given
 * context.
 */
package app.storage

import android.content.Context
import app.executor.ComposerUtils
import component.ComponentHolder

object StorageFactory : ComponentHolder<Storage>() {
    override fun create(context: Context): Storage {
        val component = ComposerUtils.fromContext(context)
        return Storage(component)
    }
}
