package state

import androidx.compose.runtime.MutableIntState

/** At the end of a bar's count animation its start becomes the count, so a restored bar doesn't count again. */
class AnimationFinishedListener(private val count: MutableIntState, private val start: MutableIntState, kind: Int) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The finished value is ignored; the current count is copied instead.
        start.intValue = count.intValue
    }
}
