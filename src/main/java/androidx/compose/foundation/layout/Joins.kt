/**
 * Joins the shrunk names of Compose foundation layout modifiers (androidx.compose.foundation.layout)
 * to the real API. Sizes come as dp floats or as Dp values, bit i of a mask leaves argument i at
 * its default.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import u0.call

/**
 * A Dp passes through as is. Any other Number counts as dp, so 8 and 8.5f both work. A non-number
 * throws ClassCastException.
 */
private fun Any.dp(): Dp = this as? Dp ?: (this as Number).toFloat().dp
/**
 * A set bit gives 0.dp, which is padding's default. For example, mask 2 with bit 2 zeroes that
 * argument.
 */
private fun Any.dp(mask: Int, bit: Int): Dp = if (mask and bit != 0) 0.dp else dp()

/** Padding, Spacer and BoxWithConstraints. */
object a_2 {
    /** BoxWithConstraints; [content] is the compiled composable lambda of its scope. */
    fun a(modifier: Modifier, alignment: androidx.compose.ui.Alignment?, propagateMinConstraints: Boolean, content: Any, composer: Composer, changed: Int, mask: Int) =
        composer.call {
            // A null alignment falls back to TopStart, which is BoxWithConstraints' own default.
            BoxWithConstraints(modifier, alignment ?: androidx.compose.ui.Alignment.TopStart, propagateMinConstraints) {
                (content as androidx.compose.runtime.internal.ComposableLambda)(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
    fun c(modifier: Modifier, composer: Composer) = composer.call { Spacer(modifier) }
    fun m(modifier: Modifier, padding: PaddingValues) = modifier.padding(padding)
    // all may be a Dp or a plain number of dp.
    fun n(modifier: Modifier, all: Any) = modifier.padding(all.dp())
    fun o(modifier: Modifier, horizontal: Any, vertical: Any) = modifier.padding(horizontal.dp(), vertical.dp())
    // Bit 1 zeroes horizontal and bit 2 zeroes vertical.
    fun p(modifier: Modifier, horizontal: Any, vertical: Any, mask: Int) =
        modifier.padding(horizontal.dp(mask, 1), vertical.dp(mask, 2))
    // Bits 1, 2, 4 and 8 zero start, top, end and bottom. Mask 5 keeps only top and bottom.
    fun r(modifier: Modifier, start: Any, top: Any, end: Any, bottom: Any, mask: Int) =
        modifier.padding(start.dp(mask, 1), top.dp(mask, 2), end.dp(mask, 4), bottom.dp(mask, 8))
}

/** Size modifiers. */
object d_2 {
    /**
     * Built once and shared, so callers chain onto it instead of rebuilding it.
     */
    val b: Modifier = Modifier.fillMaxHeight()
    val c: Modifier = Modifier.fillMaxSize()
    fun c(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
    fun e(modifier: Modifier, height: Any) = modifier.height(height.dp())
    fun j(modifier: Modifier, size: Any) = modifier.size(size.dp())
    fun n(modifier: Modifier, width: Any) = modifier.width(width.dp())
    fun o(modifier: Modifier, min: Any, max: Any) = modifier.widthIn(min.dp(), max.dp())
}

typealias c_2 = BoxWithConstraintsScope

/** The width the box's constraints allow, in dp. */
fun BoxWithConstraintsScope.b(): Float = maxWidth.value
