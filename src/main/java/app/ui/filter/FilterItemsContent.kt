/*
 * Renders one lazy-list item in a mode chosen by index: for 0 and 1 a term's switch row whose
 * click runs a FilterSelectionAction, otherwise caller content padded to a height shared across
 * rows through a MutableIntState passed as items. The Any fields are cast per branch, so index
 * must match the argument types or the casts throw.
 */
package app.ui.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import app.articles.model.Facet
import app.articles.model.Term

class FilterItemsContent(
    private val items: Any,
    private val itemContent: Any,
    private val state: Any,
    private val index: Int,
) {
    @Composable
    fun LazyItemScope.ItemContent(i: Int) {
        when (index) {
            0, 1 -> {
                val term = (items as List<Term>)[i]
                // The row is built and invoked in one step on every composition.
                SettingsRowContent(term.active, FilterSelectionAction(itemContent as FilterListConfig, state as Facet, term, index), term.label, term.count)()
            }
            else -> {
                val itemHeight = remember { mutableIntStateOf(0) }
                val maxHeight = items as MutableIntState
                Box(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .wrapContentHeight()
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            itemHeight.intValue = placeable.height
                            // Layout reports at least the shared maximum and places content at the
                            // top; since this block reads the state, earlier rows are laid out
                            // again when the maximum grows.
                            layout(placeable.width, maxOf(placeable.height, maxHeight.intValue)) {
                                placeable.place(0, 0)
                            }
                        }
                        .onGloballyPositioned {
                            // The maximum only grows: heights 40 then 60 leave it at 60, and a
                            // later 30-high row is still laid out 60 high.
                            if (itemHeight.intValue > maxHeight.intValue) {
                                maxHeight.intValue = itemHeight.intValue
                            }
                        }
                ) {
                    // Index relative to the middle of the Int range
                    (itemContent as @Composable (Int) -> Unit)(i - 1073741823)
                }
            }
        }
    }
}
