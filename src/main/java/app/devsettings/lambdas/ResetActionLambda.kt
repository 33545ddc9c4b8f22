/*
 * A zero-argument action over one j1_2 state, with mode picking the effect. Mode 0 returns the
 * state's value cast to List. Every other mode changes the state through invokeAction and returns
 * Unit.
 */
package app.devsettings.lambdas

import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import kotlin.jvm.internal.Lambda
import u0.j1_2
import xo.t1_2

class ResetActionLambda(
    private val state: j1_2,
    private val mode: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> return state.getValue() as List<*>
            else -> invokeAction()
        }
        return Unit
    }

    fun invokeAction() {
        val currentState = state
        // Modes 1, 3, 5, 10, 12, 13, 15 and unlisted modes store false, and modes 2, 4, 6 and 14
        // store true. Modes 8 and 11 flip the stored Boolean, while 7 and 9 clear a stored t1_2.
        when (mode) {
            1,
            3,
            5,
            13,
            15-> currentState.setValue(false)
            10,
            12 -> {
                DeveloperSettingsActivity.DEFAULT_FLAGS
                currentState.setValue(false)
            }
            2,
            4,
            6,
            14 -> currentState.setValue(true)

            7,
            9-> {
                // A null value skips the e call but the state is still set to null. A second call
                // therefore finds null and only writes null again.
                val job = currentState.getValue() as t1_2?
                job?.e(null)
                currentState.setValue(null)
            }
            // Throws if the state holds null or anything other than a Boolean.
            8 -> currentState.setValue(!(currentState.getValue() as Boolean))

            11 -> {
                DeveloperSettingsActivity.DEFAULT_FLAGS
                currentState.setValue(!(currentState.getValue() as Boolean))
            }

            else -> currentState.setValue(false)
        }
    }
}
