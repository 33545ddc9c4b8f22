package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import u0.call

/** Compose's string resources (StringResources_androidKt) under the names the files call, with or without the caller's composer. */
object StringResourceHelper {
    /**
     * Any id that is not a string resource throws Resources.NotFoundException, as it does in the
     * composable forms below.
     */
    fun stringResource(id: Int, composer: Composer): String = composer.call { androidx.compose.ui.res.stringResource(id) }
    fun getString(id: Int, composer: Composer): String = stringResource(id, composer)

    @Composable
    fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

    @Composable
    fun resolve(id: Int): String = androidx.compose.ui.res.stringResource(id)
}
