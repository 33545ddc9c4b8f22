/*
 * Wraps a captured flag value and passes it, with each Int argument, to ComposeUtils.floorMod.
 */
package app.content3

import app.util5.ComposeUtils

class ChangedBitsLambda(@JvmField val changedFlags: Int) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return ComposeUtils.floorMod(p1, 1073741823, changedFlags)
    }
}
