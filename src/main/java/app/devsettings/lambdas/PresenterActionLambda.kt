/*
 * A zero-argument action that calls presenter.onStart when mode is 0 and presenter.onFinish for
 * any other mode.
 */
package app.devsettings.lambdas

import kotlin.jvm.internal.Lambda

class PresenterActionLambda(private val presenter: SettingsPresenter, private val mode: Int) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> when (mode) {
                0 -> presenter.onStart()
                else -> presenter.onFinish()
            }

            else -> when (mode) {
                0 -> presenter.onStart()
                else -> presenter.onFinish()
            }
        }
    }
}
