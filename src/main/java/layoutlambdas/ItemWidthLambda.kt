package layoutlambdas

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

/** The width of a milestone label: the box's width shared by the [perRow] labels of a row. */
class ItemWidthLambda(private val scope: BoxWithConstraintsScope, private val perRow: Int) : () -> Dp {
    /**
     * 360 dp over 3 gives 120 dp, and perRow 0 gives infinity.
     */
    override fun invoke() = scope.maxWidth / perRow
}
