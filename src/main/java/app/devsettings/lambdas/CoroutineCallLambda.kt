/*
 * When the coroutine runs, it calls aa.a_2.s with the stored c0_2 and presenter and ignores the
 * scope argument.
 */
package app.devsettings.lambdas

import w1.c0_2
import xo.j0_2

class CoroutineCallLambda(private val state: c0_2, private val presenter: SettingsPresenter) : suspend (j0_2) -> Unit {
    override suspend fun invoke(scope: j0_2) {
        val currentState = this.state
        val presenter = this.presenter
        aa.a_2.s(currentState, presenter)
    }
}
