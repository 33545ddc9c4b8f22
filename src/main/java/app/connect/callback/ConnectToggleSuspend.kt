package app.connect.callback

import app.coroutines.LaunchScope
import app.networkstate.ChannelHolder

class ConnectToggleSuspend : suspend (LaunchScope) -> Unit {
  /**
   * The scope is unused; each call emits true once on the shared events channel.
   */
  override suspend fun invoke(scope: LaunchScope) {
    // Notifies listeners of the shared channel with a positive signal
    ChannelHolder.eventChannel.emit(true)
  }
}
