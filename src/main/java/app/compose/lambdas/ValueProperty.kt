package app.compose.lambdas

import coroutines.CoroutineUtils
import kotlin.jvm.internal.PropertyReference0Impl
import runtime.State

/**
 * Bound property reference: kind 3 refers to the receiver's simple class name, the others to a [State] value.
 */
class ValueProperty(
    receiver: Any?,
    @JvmField val kind: Int
) : PropertyReference0Impl(
    receiver,
    if (kind == 3) CoroutineUtils::class.java else State::class.java,
    if (kind == 3) "classSimpleName" else "value",
    if (kind == 3) "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;" else "getValue()Ljava/lang/Object;",
    if (kind == 3) 1 else 0
) {
    /**
     * Kinds 0 to 2 all read State.value; any other kind returns the receiver's simple class name
     * and throws NullPointerException when the receiver is null.
     */
    override fun get(): Any? {
        val receiver = boundReceiver
        return when (kind) {
            0 -> (receiver as State<*>).value
            1 -> (receiver as State<*>).value
            2 -> (receiver as State<*>).value
            else -> receiver!!.javaClass.simpleName
        }
    }
}
