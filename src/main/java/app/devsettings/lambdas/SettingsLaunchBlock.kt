package app.devsettings.lambdas

import app.logs.f_2
import w1.c0_2
import xo.j0_2

// Starts both gesture coroutines for the presenter in the given scope.
class SettingsLaunchBlock(
    private val source: c0_2,
    private val presenter: SettingsPresenter
) : suspend (j0_2) -> Any? {
    /**
     * The first launch's result is discarded, so only the second launch's return value reaches the
     * caller.
     */
    override suspend fun invoke(scope: j0_2): Any? {
        f_2.m0(scope, null, 4, SettingsPressCoroutine(source, presenter), 1)
        return f_2.m0(scope, null, 4, SettingsObserverCoroutine(source, presenter), 1)
    }
}
