/*
 * Two-argument callback that does nothing but cast; a non-Boolean first or non-String second
 * argument throws.
 */
package app.voucher.ui

import kotlin.jvm.internal.Lambda

class NoOpBooleanStringLambda(arity: Int) : Lambda<Unit>(arity), Function2<Any?, Any?, Unit> {

    override fun invoke(obj: Any?, obj2: Any?) {
        val booleanValue = obj as Boolean
        val str = obj2 as String
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpBooleanStringLambda(2)
    }
}
