/*
 * Holds a namespace, value and type, printed as ID(namespace=…, value=…, type=…).
 */
package app.identity

data class NamespacedId(
    @JvmField val namespace: String?,
    @JvmField val value: String?,
    @JvmField val type: String?,
) {

    override fun toString(): String {
        return "ID(namespace=" + namespace + ", value=" + value + ", type=" + type + ")"
    }
}
