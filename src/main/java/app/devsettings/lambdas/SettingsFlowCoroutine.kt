/*
 * When invoked with a c0_2, runs k0_2.c on a SettingsLaunchCoroutine built from that value and the
 * stored presenter and store.
 */
package app.devsettings.lambdas

import app.coroutines.ui.r1_2
import w1.c0_2
import xo.k0_2

class SettingsFlowCoroutine(private val presenter: SettingsPresenter, private val store: r1_2) : suspend (c0_2) -> Unit {
    override suspend fun invoke(source: c0_2) {
        k0_2.c(SettingsLaunchCoroutine(source, presenter, store))
    }
}
