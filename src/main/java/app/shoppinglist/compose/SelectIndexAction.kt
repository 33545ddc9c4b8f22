package app.shoppinglist.compose

import u0.g
import u0.h1_2
import u0.z2_2

class SelectIndexAction(
    val index: Int,
    val state: h1_2,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> (state as z2_2).g(index)
            else -> (state as z2_2).g(index + 1)
        }
    }
}
