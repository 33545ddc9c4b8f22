/** Joins the shrunk names of Timber (its `Forest` and the calls on it) the JS bridge logs with. */
package bq

import timber.log.Timber

object c_2 {
    val a get() = Forest
}

object Forest {
    /**
     * Timber keeps this tag for the next log call only, then clears it.
     */
    fun k(tag: String) = Timber.tag(tag)

    fun a(message: String) = Timber.d(message)
}
