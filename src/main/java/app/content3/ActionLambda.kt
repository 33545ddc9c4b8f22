/*
 * Yields a fresh initial value on each call, picked by the constructor index: an int state for 0,
 * a boolean state set to false for 1 and 3, a float state at -1 for 2, and Unit for any other
 * index.
 */
package app.content3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf

/** Supplies an initial value; [index] selects which one. */
class ActionLambda(val index: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (index) {

            0 -> mutableIntStateOf(0)

            1 -> mutableStateOf(false)

            2 -> mutableFloatStateOf(-1.0f)


            3 -> mutableStateOf(false)


            else -> Unit
        }
    }

    companion object {


        val ZERO = ActionLambda(0)


        val ONE = ActionLambda(1)


        val TWO = ActionLambda(2)


        val THREE = ActionLambda(3)


        val FOUR = ActionLambda(4)
    }
}
