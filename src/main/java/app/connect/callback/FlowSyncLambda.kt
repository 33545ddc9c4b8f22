/*
 * Writes a new string into primary, then has SharedUtils.syncStates reconcile the holders with the
 * ConnectData. branch changes only the argument order: 0 passes primary first, and any other value
 * passes secondary first and primary second.
 */
package app.connect.callback

import app.connect.ConnectData
import app.state.MutableStateHolder
import app.util.SharedUtils

class FlowSyncLambda(
    private val primary: MutableStateHolder<String>,
    private val data: ConnectData,
    private val secondary: MutableStateHolder<String>,
    private val tertiary: MutableStateHolder<String>,
    private val fallback: MutableStateHolder<String>,
    private val branch: Int,
) : Function1<String, kotlin.Unit> {
    fun setAndSync(v: String) {
        when (branch) {
            0 -> {
                primary.value = v; SharedUtils.syncStates(primary, secondary, tertiary, fallback, data)
                return
            }
            else -> {
                primary.value = v; SharedUtils.syncStates(secondary, primary, tertiary, fallback, data)
                return
            }
        }
    }
    /**
     * The Function1 entry point simply delegates, so callers can pass this object as a plain
     * string callback.
     */
    override fun invoke(p1: String) = setAndSync(p1)
}
