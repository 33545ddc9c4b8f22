/*
 * Relays each refreshChannel value, cast to Int, to a new PositionCheckLambda. collectLatest
 * cancels a check still running when the next value arrives.
 */
package app.content2

import app.networkstate.ChannelHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class SuccessScreenLauncher(private val fragment: ContentPageFragment) :
  suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    ChannelHolder.refreshChannel.collectLatest { PositionCheckLambda(fragment)(it as Int) }
  }
}
