package app.shoppinglist.compose

import androidx.compose.foundation.lazy.a_2
import app.content3.StateSetterLambda
import components.ShoppingListComposables
import app.shoppinglist.model.CategoryItem as ShoppingListParams
import u0.B
import u0.K
import u0.P
import u0.U
import u0.e
import u0.f
import u0.g
import u0.g0
import u0.h1_2
import u0.m_2
import u0.n_2
import u0.r_2
import u0.t
import u0.z2_2

class LazyItemContent(
    val items: List<*>,
    val sectionIndex: Int,
    val state: h1_2,
) : (a_2, Int, n_2, Int) -> Unit {
    override fun invoke(
        itemScope: a_2,
        index: Int,
        composer: n_2,
        changed: Int,
    ) {
        // Change flags for the item scope and the index
        var dirty = if ((changed and 0xe) == 0) {
            (if ((composer as r_2).g(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if ((composer as r_2).e(index)) 32 else 16
        }
        if ((dirty and 0x2db) == 146 && (composer as r_2).B()) {
            (composer as r_2).P()
        } else {
            val item = items[index] as ShoppingListParams
            val flags = (dirty and 0x70) or (dirty and 0xe)
            val itemKey = sectionIndex * 10000 + index
            val isSelected = itemKey == (state as z2_2).f()
            val composerImpl = composer as r_2
            // Remembered select callback, recreated when the key changes
            composerImpl.U(132023501)
            val keyChanged = composerImpl.e(itemKey)
            var onSelect = composerImpl.K()
            val empty = m_2.a
            if (keyChanged || onSelect === empty) {
                onSelect = SelectIndexAction(itemKey, state, 0)
                composerImpl.g0(onSelect)
            }
            composerImpl.t(false)
            composerImpl.U(132023582)
            var onStep = composerImpl.K()
            if (onStep === empty) {
                onStep = StateSetterLambda(state, 2)
                composerImpl.g0(onStep)
            }
            composerImpl.t(false)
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
