package app.devsettings.lambdas

import j2.h0_2

/**
 * A singleton handler that accepts an h0_2 and ignores it.
 */
object EmptyEventHandler : Function1<h0_2, Unit> {
    override fun invoke(it: h0_2) {
        // intentionally empty
    }
}
