/*
 * Places a measured node for the measure lambdas that create it, with the placement call chosen by
 * kind. Most kinds put the node at 0, 0 through scope.c, z0_2.g or z0_2.h. Kind 6 instead adds
 * v2.i_2.b to node.v and mirrors the x part when the layout is not left-to-right.
 */
package app.compose

import z1.a1_2
import z1.z0_2

class LayoutBlock(val kind: Int, val node: a1_2) : (z0_2) -> Unit {
    override operator fun invoke(scope: z0_2) {
        when (kind) {
            0, 1, 2 -> scope.c(node, 0, 0, 0f)
            3, 4, 5 -> z0_2.g(scope, node, 0, 0)
            6 -> {
                val offset = v2.i_2.b
                // The packed values are added half by half, upper 32 bits together and lower 32
                // bits together, so no carry crosses between them. A zero z0_2.b takes this path
                // too.
                if (z0_2.a(scope) == v2.l_2.Ltr || z0_2.b(scope) == 0) {
                    val nodeOffset = node.v
                    node.l0(
                        q1.b_2.d(
                            (offset shr 32).toInt() + (nodeOffset shr 32).toInt(),
                            (offset and 0xFFFFFFFFL).toInt() + (nodeOffset and 0xFFFFFFFFL).toInt(),
                        ),
                        0f, null,
                    )
                } else {
                    // Right-to-left: mirror the x position against the parent width
                    val mirrored = q1.b_2.d(z0_2.b(scope) - node.r - (offset shr 32).toInt(), (offset and 0xFFFFFFFFL).toInt())
                    // Example: parent width 300, node.r 100 and offset x 20 give a mirrored x of
                    // 180, before node.v is added.
                    val nodeOffset = node.v
                    node.l0(
                        q1.b_2.d(
                            (mirrored shr 32).toInt() + (nodeOffset shr 32).toInt(),
                            (mirrored and 0xFFFFFFFFL).toInt() + (nodeOffset and 0xFFFFFFFFL).toInt(),
                        ),
                        0f, null,
                    )
                }
            }
            7, 8 -> z0_2.g(scope, node, 0, 0)
            9 -> scope.c(node, 0, 0, 0f)
            10 -> z0_2.g(scope, node, 0, 0)
            11, 12 -> scope.c(node, 0, 0, 0f)
            13, 14 -> z0_2.g(scope, node, 0, 0)
            15 -> z0_2.h(scope, node, 0, 0)
            16 -> z0_2.g(scope, node, 0, 0)
            17 -> scope.c(node, 0, 0, 0f)
            18 -> z0_2.g(scope, node, 0, 0)
            else -> z0_2.g(scope, node, 0, 0)
        }
    }
}
