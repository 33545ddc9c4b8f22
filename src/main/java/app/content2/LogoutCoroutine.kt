package app.content2

import app.logs.AppLogger
import app.logs.ActionErrorMessage
import kotlinx.coroutines.CoroutineScope

@Suppress("TooGenericExceptionCaught")
internal class LogoutCoroutine(private val logoutStore: ContentPageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Any exception, not only a failed response, ends in the same log-and-emit path, so the
        // page always gets the toolbar event on failure.
        try {
            val result = logoutStore.api.logout()
            // User data and favorites are cleared only after the server reports success; favorites
            // become an empty set.
            if (result.a.g()) {
                logoutStore.deleteUserDataUseCase()
                logoutStore.favoritesManager.favorites.value = setOf()
            } else {
                AppLogger.error(ActionErrorMessage.fromResponse(result), "Logout failed")
                // On a failed response the local user data is kept and the page receives a
                // ToolbarContainer event.
                logoutStore.contentPageEvents.emit(ToolbarContainer)
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Logout failed")
            logoutStore.contentPageEvents.emit(ToolbarContainer)
        }
    }
}
