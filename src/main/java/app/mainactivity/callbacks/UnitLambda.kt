/*
 * A no-argument callback that does nothing; the variant field is stored but invoke ignores it, so
 * both shared instances behave the same.
 */
package app.mainactivity.callbacks

import kotlin.jvm.internal.Lambda

class UnitLambda(val variant: Int) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() = Unit

    companion object {
        val UNIT_INSTANCE_ZERO = UnitLambda(0)
        val UNIT_INSTANCE_ONE = UnitLambda(1)
    }
}
