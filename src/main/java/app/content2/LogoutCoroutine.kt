/*
 * This logs the user out through the view model's API. On a successful response it deletes the
 * stored user data and then empties the favorites state. On an unsuccessful response, or on any
 * exception, it logs the error and emits LOGOUT_ERROR on the view model's events.
 */
package app.content2

import app.logs.AppLogger
import app.session2.LogoutCoroutine as DeleteUserDataUseCase
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope

@Suppress("TooGenericExceptionCaught")
internal class LogoutCoroutine(private val logoutStore: ContentPageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val result = logoutStore.api.logout()
            if (result.isSuccessful) {
                DeleteUserDataUseCase(logoutStore.deleteUserDataUseCase).logout()
                // Favorites are reset to an empty set only after the user data has been deleted.
                logoutStore.favoritesManager.state.value = setOf()
            } else {
                // The failed response is wrapped in an HttpException so that it is logged like a
                // thrown error.
                AppLogger.error(HttpException(result), "Logout failed")
                logoutStore.events.emit(ToolbarContainer.LOGOUT_ERROR)
            }
        } catch (e: Exception) {
            // Exceptions from the deletion or the state update also land here, so they too emit
            // LOGOUT_ERROR.
            AppLogger.error(e, "Logout failed")
            logoutStore.events.emit(ToolbarContainer.LOGOUT_ERROR)
        }
    }
}
