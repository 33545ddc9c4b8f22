/*
 * Supplies the content for one row of a lazy list section. It reads the item at `index`, builds a
 * key from the section and item positions, and marks the row selected when the shared
 * `MutableIntState` holds that key. Two remembered callbacks go to
 * `ShoppingListComposables.ListItemRow`: one writes this row's key into the state, and the other
 * is a `StateSetterLambda` over the same state. Because every section shares the state, at most
 * one row across sections matches it at a time.
 */
package app.shoppinglist.compose

import androidx.compose.foundation.lazy.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import app.content3.StateSetterLambda
import components.ShoppingListComposables
import app.shoppinglist.model.CategoryItem as ShoppingListParams

class LazyItemContent(
    val items: List<*>,
    val sectionIndex: Int,
    val state: MutableIntState,
) : (a_2, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: a_2,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Change flags for the item scope and the index
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bit 32 marks the index as changed and bit 16 as unchanged; the composer is only asked
        // when the caller left these bits unset.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skipping happens only when the tracked bits match the no-change pattern 146 and the
        // composer allows it.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The cast throws `ClassCastException` if the list holds anything but `CategoryItem`.
            val item = items[index] as ShoppingListParams
            val flags = (dirty and 0x70) or (dirty and 0xe)
            // For section 2 and index 5 the key is 20005; keys stay distinct only while an index
            // is below 10000.
            val itemKey = sectionIndex * 10000 + index
            val isSelected = itemKey == state.intValue
            val composerImpl = composer
            // Remembered select callback, recreated when the key changes
            composerImpl.startReplaceableGroup(132023501)
            val keyChanged = composerImpl.changed(itemKey)
            var onSelect = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // The callback is rebuilt when the key changes, so a reused row never writes a stale
            // key.
            if (keyChanged || onSelect === empty) {
                onSelect = SelectIndexAction(itemKey, state, 0)
                composerImpl.updateRememberedValue(onSelect)
            }
            composerImpl.endReplaceableGroup()
            composerImpl.startReplaceableGroup(132023582)
            var onStep = composerImpl.rememberedValue()
            // This callback depends only on the state, so it is created once and kept.
            if (onStep === empty) {
                onStep = StateSetterLambda(state, 2)
                composerImpl.updateRememberedValue(onStep)
            }
            composerImpl.endReplaceableGroup()
            ShoppingListComposables.ListItemRow(
                item,
                isSelected,
                onSelect as () -> Unit,
                onStep as () -> Unit,
                composerImpl,
                ((flags shr 6) and 0xe) or 0xc00,
            )
        }
    }
}
