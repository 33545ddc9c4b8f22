/*
 * Starts two coroutines in the given scope through app.logs.f_2.m0. The first runs
 * CoroutineCallLambda on source and presenter, and the second runs PresenterLoadCoroutine on
 * source and store.
 */
package app.devsettings.lambdas

import app.logs.f_2
import app.coroutines.ui.r1_2
import w1.c0_2
import xo.j0_2

class SettingsLaunchCoroutine(
    private val source: c0_2,
    private val presenter: SettingsPresenter,
    private val store: r1_2
) : suspend (j0_2) -> Unit {
    override suspend fun invoke(scope: j0_2) {
        f_2.m0(scope, null, 4, CoroutineCallLambda(source, presenter), 1)
        f_2.m0(scope, null, 4, PresenterLoadCoroutine(source, store), 1)
    }
}
