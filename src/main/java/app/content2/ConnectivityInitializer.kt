package app.content2

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import extensions.isNetworkConnected

/*
 * Stores the flag read from the application context in the view model
 */
internal class ConnectivityInitializer(
  private val viewModel: ContentPageViewModel,
  private val application: Application
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The value is read once when this runs and is not updated when connectivity changes later.
    val observableNetworkConnection = application.baseContext.isNetworkConnected()
    // The connection flag is stored in flag as it is read.
    viewModel.flag = observableNetworkConnection
  }
}
