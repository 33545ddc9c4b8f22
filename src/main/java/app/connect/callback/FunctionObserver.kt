/*
 * Adapts a one-argument function to EventObserver. Each event payload, including null, is
 * forwarded unchanged to the callback for every kind value.
 */
package app.connect.callback

import app.events.EventObserver

class FunctionObserver(
    private val kind: Int,
    private val callback: Function1<Any?, kotlin.Unit>,
) : EventObserver {
    override fun onEvent(p1: Any?) {
        when (kind) {
            0 -> {
                callback(p1)
                return
            }
            else -> {
                callback(p1)
                return
            }
        }
    }
}
