/*
 * Returns, by kind, either Unit or the result of ComposerUtils.createState(false, NoOpScope). The
 * four companion instances fix the kinds 0 through 3.
 */
package state

import app.executor.ComposerUtils
import runtime.NoOpScope

class StateFactoryLambda(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> Unit
            1 -> {
                // Both inner branches make the identical call, so kinds 1 and 2 give the same
                // result whichever branch runs.
                when (kind) {
                    1 -> ComposerUtils.createState(false, NoOpScope)
                    else -> ComposerUtils.createState(false, NoOpScope)
                }
            }

            2 -> {
                when (kind) {
                    1 -> ComposerUtils.createState(false, NoOpScope)
                    else -> ComposerUtils.createState(false, NoOpScope)
                }
            }

            else -> Unit
        }
    }

    /**
     * empty and none yield Unit, while idle and loading call createState on every invoke.
     */
    companion object {
        val empty = StateFactoryLambda(0)
        val idle = StateFactoryLambda(1)
        val loading = StateFactoryLambda(2)
        val none = StateFactoryLambda(3)
    }
}
