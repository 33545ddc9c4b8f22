/*
 * Zero-argument reader over a ScrollState, chosen by kind. Kind 0 returns the current value and
 * kind 1 the maximum, both as Float; every other kind returns a Boolean from canScroll.
 */
package app.bridge

import kotlin.jvm.internal.Lambda

class ScrollBoundsLambda(val state: ScrollState, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Kind 2 checks for room back toward 0. Any other kind checks for room below the maximum; for
     * example, value 40 with max 40 gives false.
     */
    fun canScroll(): Boolean {
        when (this.kind) {
            2 -> {
                return state.valueState.getIntValue() > 0
            }
            else -> {
                return state.valueState.getIntValue() < state.maxValueState.getIntValue()
            }
        }
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                return state.valueState.getIntValue().toFloat()
            }
            1 -> {
                return state.maxValueState.getIntValue().toFloat()
            }
            2 -> {
                return canScroll()
            }
            else -> {
                return canScroll()
            }
        }
    }
}
