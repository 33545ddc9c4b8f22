/*
 * A thread-safe lazy value using double-checked locking. Reads check a volatile field without
 * locking, and only an unset value takes the lock, rechecks, runs the initializer once and stores
 * the result.
 */
package app.util2

import java.io.Serializable
import kotlin.Lazy

/**
 * Sentinel that keeps an unset value apart from a computed null.
 */
private object UninitializedValue

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile private var _value: Any? = UninitializedValue

    private val lock = this

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                return _v1 as T
            }

            return synchronized(lock) {
                // Rechecked because another thread may have initialized the value while this one
                // waited.
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    _v2 as T
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String =
        if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
