/*
 * A single-argument handler that feeds the presenter. Mode 0 takes an l1.c_2 and passes its a to
 * onValue. Any other mode takes a w_2, gives onItems the result of f_2.u1(item, false), then calls
 * item.a().
 */
package app.devsettings.lambdas

import i6.f_2
import kotlin.jvm.internal.Lambda
import w1.w_2

class StateChangeHandler(
    private val presenter: SettingsPresenter,
    private val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val k = p1 as l1.c_2
                val value = k.a
                presenter.onValue(value)
            }

            else -> {
                val item = p1 as w_2
                val displayItem = f_2.u1(item, false)
                presenter.onItems(displayItem)
                // Runs after onItems, so the presenter receives the converted item before a is
                // called on the original.
                item.a()
            }
        }
    }
}
