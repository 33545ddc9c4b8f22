/*
 * A single-argument callback whose mode decides both the expected input type and how the j1_2
 * state changes. Most modes cast the input and store it directly. Modes 3, 9 and unlisted modes
 * such as 8 go through applyFlag, and modes 7 and 11 to 14 go through updateField. Mode 5 only
 * reads the state. Passing an input of the wrong type for the mode ends in ClassCastException.
 */
package app.devsettings.lambdas

import android.content.res.Configuration
import android.content.res.Resources
import digital.riag.appsolution.devsettings.DeveloperSettingsActivity
import kotlin.jvm.internal.Lambda
import u0.j1_2

/**
 * Writes the value passed to [invoke] into [state]; [mode] selects how the value is read.
 */
class SettingsStateSetter(private val state: j1_2, private val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val category = input as List<*>
                state.setValue(category)
            }
            1 -> {
                val searchResult = input as n0.s_2
                state.setValue(searchResult)
            }
            2 -> {
                val configuration = input as Configuration
                // Stores a copy made with the Configuration copy constructor, so later changes to
                // the incoming object do not show up in the state.
                val copy = Configuration(configuration)
                c2.y0_2.a
                state.setValue(copy)
            }
            3 -> applyFlag(input as Boolean)
            4 -> {
                val focusState = input as k1.p_2
                // Ordinals 0 to 2 count as focused and ordinal 3 as not; any other ordinal throws.
                val isFocused = when (
                    (focusState as k1.q_2).ordinal) {
                        0,
                        1,
                        2 -> true
                        3 -> false
                        else -> throw NoWhenBranchMatchedException()
                    }
                // Both branches store the negation, so ordinals 0 to 2 store false and ordinal 3
                // stores true.
                state.setValue(if (isFocused) !isFocused else !isFocused)
            }
            5 -> {
                val scope = input as o1.e_2
                // Calls b on the scope only while the stored value is true, and never writes the
                // state. Throws if the state does not hold a Boolean.
                if (state.getValue() as Boolean) {
                    (scope as b2.n0_2).b()
                }
            }
            6 -> {
                val coordinates = input as z1.t_2
                // Takes the upper 32 bits of coordinates.H(), divides them by the system display
                // density and truncates. For example, 1080 with a density of 2.75 gives 392.7,
                // stored as 392.
                val sizePx = ((coordinates.H() shr 32).toInt() / Resources.getSystem().getDisplayMetrics().density).toInt()
                state.setValue(sizePx)
            }
            7,
            11,
            12,
            13,
            14 -> updateField(input as String)
            9 -> applyFlag(input as Boolean)
            10 -> {
                val environment = input as dj.f_2
                DeveloperSettingsActivity.DEFAULT_FLAGS
                state.setValue(environment)
            }

            else -> applyFlag(input as Boolean)
        }
    }

    /**
     * Only mode 9 stores the given flag. Mode 3 and the fallback modes ignore it and flip the
     * stored Boolean, so passing true can still store false.
     */
    fun applyFlag(flag: Boolean) {
        when (mode) {
            3 -> {
                val categories = ki.b_2.a
                state.setValue(!(state.getValue() as Boolean))
            }
            9 -> {
                DeveloperSettingsActivity.DEFAULT_FLAGS
                state.setValue(flag)
            }
            else -> state.setValue(!(state.getValue() as Boolean))
        }
    }

    /**
     * Every branch stores newValue unchanged, so modes 7 and 11 to 14 behave the same.
     */
    fun updateField(newValue: String) {
        when (mode) {
            7 -> {
                DeveloperSettingsActivity.DEFAULT_FLAGS
                state.setValue(newValue)
            }
            11 -> {
                DeveloperSettingsActivity.DEFAULT_FLAGS
                state.setValue(newValue)
            }
            12 -> {
                DeveloperSettingsActivity.DEFAULT_FLAGS
                state.setValue(newValue)
            }
            13 -> {
                DeveloperSettingsActivity.DEFAULT_FLAGS
                state.setValue(newValue)
            }
            else -> {
                DeveloperSettingsActivity.DEFAULT_FLAGS
                state.setValue(newValue)
            }
        }
    }
}
