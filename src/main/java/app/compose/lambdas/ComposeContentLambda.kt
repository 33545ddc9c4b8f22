/*
 * Holds a list composable's arguments so the composer can invoke it again. Variant 0 calls
 * ListItem and any other variant calls HorizontalListItem. Each call gets the stored arguments,
 * this composer, interleaveBits of the stored changed value, and the stored defaults.
 */
package app.compose.lambdas

import app.compose.runtime.UiComposer
import app.devsettings.lambdas.HorizontalListItem
import app.devsettings.lambdas.ListItem
import app.compose.lambdas.ListState
import app.util3.interleaveBits

/** Calls the list composable again with the arguments it was first called with. */
internal class ComposeContentLambda(
    private val modifier: Any?,
    private val state: ListState,
    private val contentPadding: Any?,
    private val reverseLayout: Boolean,
    private val arrangement: Any?,
    private val alignment: Any?,
    private val flingBehavior: Any?,
    private val userScrollEnabled: Boolean,
    private val content: (Int) -> Unit,
    private val changed: Int,
    private val defaults: Int,
    private val variant: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changedFlags: Int) {
        when (variant) {
            // Bit 0 of changed is always set before interleaveBits, so a stored 6 becomes 7 and a
            // stored 7 stays 7.
            0 -> ListItem(modifier, state, contentPadding, reverseLayout, arrangement, alignment, flingBehavior, userScrollEnabled, content, composer, interleaveBits(changed or 1), defaults)
            else -> HorizontalListItem(modifier, state, contentPadding, reverseLayout, arrangement, alignment, flingBehavior, userScrollEnabled, content, composer, interleaveBits(changed or 1), defaults)
        }
    }
}
