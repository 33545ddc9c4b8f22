/*
 * Wraps several one-argument callbacks in one Function1 whose behaviour is fixed by flags at
 * construction. Each invoke switches on flags and reads or writes fields of the shared executor,
 * or calls its methods. Flags 1 to 3 pass the argument as a Long to onEntryChanged, which switches
 * on flags again. Flag 7 returns a Boolean, flag 0 returns the result of g0.e0_2, and every other
 * flag returns Unit.
 */
package app.coroutines.ui

import android.view.KeyEvent
import kotlin.jvm.internal.Lambda

/**
 * Flags outside 0 to 7 fall to the last branch of invoke. Flags other than 1 and 2 take the else
 * branch of onEntryChanged.
 */
class LambdaFactory(val executor: n0.d1_2, val flags: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (flags) {
            // Ignores arg and returns g0.e0_2(executor, 3) directly.
            0 -> return g0.e0_2(executor, 3)
            1, 2, 3 -> {
                // arg must be a Number, or the cast throws. toLong() converts it, so an Int 42
                // becomes 42L.
                onEntryChanged((arg as Number).toLong())
                return Unit
            }

            4 -> {
                val coordinates = arg as z1.t_2?
                executor.k = coordinates
                if (executor.e() && executor.f() != null) {
                    val position = if (coordinates != null) {
                        l1.c_2(coordinates.n(l1.c_2.b))
                    } else {
                        null
                    }
                    // m() and o() run only when the new position differs from executor.j. A null
                    // coordinates gives a null position, which still counts as a change while j
                    // holds a value.
                    if (executor.j != position) {
                        executor.j = position
                        executor.m()
                        executor.o()
                    }
                }
                return Unit
            }

            5 -> {
                val focusState = arg as k1.q_2
                // h() runs only when focusState.a() is false and executor.e() is true.
                // executor.i.value is written in every case.
                if (!focusState.a() && executor.e()) {
                    executor.h()
                }
                val focused = focusState.a()
                executor.i.value = focused
                return Unit
            }

            6 -> {
                executor.j(arg as Boolean)
                return Unit
            }

            7 -> {
                val event: KeyEvent = (arg as u1.b_2).a
                // 17 is the copy key command
                if (l0.c1_2.a.d(event) == 17) {
                    // Any other mapped value skips executor.b() and returns false.
                    executor.b()
                    return true
                }
                return false
            }

            else -> {
                // Flags above 7 or below 0 land here, and arg may be null.
                executor.k(arg as n0.s_2?)
                return Unit
            }
        }
    }

    fun onEntryChanged(entryId: Long) {
        when (flags) {
            // When executor.a.a() lacks entryId, flags 1 and 2 do nothing.
            1 -> if (executor.a.a().containsKey(entryId)) {
                executor.m()
                executor.o()
            }
            2 -> if (executor.a.a().containsKey(entryId)) {
                executor.h()
                executor.k(null)
            }
            else -> {
                // f() is read again before the end check, so that check sees the state after the
                // start check. For example, an entryId that matches both the start's c and the
                // end's c clears both n.value and o.value.
                val selection = executor.f()
                if (selection != null) {
                    val start = selection.a
                    if (start != null && entryId == start.c) executor.n.value = null
                }
                val currentSelection = executor.f()
                if (currentSelection != null) {
                    val end = currentSelection.b
                    if (end != null && entryId == end.c) executor.o.value = null
                }
                // o() runs whenever executor.a.a() has entryId, even if nothing was cleared above.
                if (executor.a.a().containsKey(entryId)) executor.o()
            }
        }
    }
}
