/*
 * Converts each value received from upstream before handing it to the wrapped collector, and mode
 * picks which conversion applies. Some modes drop a value instead of forwarding it. Others reduce
 * a collection to a count, or turn a cart state into a loading or success state.
 */
package datastore.flow

import assertions.ResultAssertions
import app.cart.EmptyCart
import app.cart.ItemState
import app.cart.Loading
import app.cart.NotSet
import app.networkstate.LoadingState
import app.networkstate.SuccessState
import app.shoppinglist.dao.ListEntry

/**
 * mode is fixed at construction. Any value outside 0 to 7 falls to the last branch, which expects
 * a Pair and always emits null.
 */
class FlowMapper(@JvmField val delegate: ap.i_2<Any?>, @JvmField val mode: Int) : ap.i_2<Any?> {
    override suspend fun k(value: Any?) {
        when (mode) {
            0 -> {
                value as Map<*, *>
                // Empty maps are dropped, so downstream only receives maps with at least one
                // entry.
                if (value.isNotEmpty()) delegate.k(value)
            }
            1 -> {
                // w0_2 rethrows the throwable it holds and c_2 forwards its b field. The other two
                // variants end in IllegalStateException.
                value as k4.g1_2
                when (value) {
                    is k4.w0_2 -> throw value.b
                    is k4.c_2 -> delegate.k(value.b)
                    is k4.t0_2, is k4.i1_2 -> {
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542".toString().let { throw IllegalStateException(it) }
                    }
                }
            }
            2 -> (value as l1.f_2).a.let {
                // The value equal to l1.f_2.c maps straight to a7.h_2.c. Otherwise both components
                // must be at least 0.5, so 0.3 by 2.0 emits nothing. Non-finite components become
                // a7.b_2.l.
                val wt =
                    if (it == l1.f_2.c) a7.h_2.c
                    else if (l1.f_2.d(it) >= 0.5f && l1.f_2.b(it) >= 0.5f) {
                        a7.h_2(
                            if (l1.f_2.d(it).isFinite()) a7.a_2(k.a_2.V(l1.f_2.d(it))) else a7.b_2.l,
                            if (l1.f_2.b(it).isFinite()) a7.a_2(k.a_2.V(l1.f_2.b(it))) else a7.b_2.l
                        )
                    } else null

                if (wt != null) delegate.k(wt)
            }
            3 -> (value as v2.a_2).a.let {
                val wt =
                    if (v2.a_2.h(it) != 0 && v2.a_2.g(it) != 0) {
                        a7.h_2(
                            if (v2.a_2.d(it)) a7.a_2(v2.a_2.h(it)) else a7.b_2.l,
                            if (v2.a_2.c(it)) a7.a_2(v2.a_2.g(it)) else a7.b_2.l
                        )
                    } else null

                if (wt != null) delegate.k(wt)
            }
            // Values are truncated to Int before the check, so {a=2, b=0, c=0.5} gives 1.
            4 -> delegate.k((value as Map<*, *>).filter { (it.value as Number).toInt() > 0 }.size)
            (5) -> delegate.k(
                (value as List<ListEntry>).filter { !it.excluded }.distinctBy {
                    // Non-excluded entries whose key strings differ only in case count once.
                    wo.h_2.a1(
                        it.name
                    ).toString().lowercase()
                }.size
            )
            (6) -> when (value as ItemState) {
                Loading, NotSet, EmptyCart -> delegate.k(LoadingState())
            }
            (7) -> when (value as ItemState) {
                is EmptyCart -> delegate.k(
                    SuccessState(null)
                )
                // Only EmptyCart yields a success, carrying null.
                Loading, NotSet -> delegate.k(LoadingState())
            }
            else -> ResultAssertions.check((value as Pair<*, *>).second).let { delegate.k(null) }
        }
    }
}
