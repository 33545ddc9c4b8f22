/*
 * Lays out one VoucherCard per voucher in a horizontal row, 8 dp apart, with each card reporting
 * its own position through onItemClick.
 */
package app.content3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.Block
import app.bridge.ScrollSpec
import app.voucher.VoucherCard

/**
 * Renders the vouchers side by side in a row with 8dp spacing; each item reports clicks with its index.
 */
@Composable
fun ItemListContent(
    theme: ScrollSpec,
    itemsState: Block.VoucherList,
    onItemClick: (Int) -> Unit,
    itemContent: (Any?, Any?) -> Unit,
    enabled: Boolean
) {
    // The modifier is derived from Modifier and theme by the helper calls, then padded 16 dp at
    // each side and 8 dp below, with no top padding.
    Row(
        modifier = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.a_2.k(Modifier, theme),
            1
        ).padding(
            start = 16.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 8.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // remember is keyed on onItemClick and index, so each card keeps the same click lambda
        // across recompositions until one of them changes.
        itemsState.vouchers.forEachIndexed { index, item ->
            val onClick = remember(onItemClick, index) { { onItemClick(index) } }
            VoucherCard(
                item,
                onClick,
                itemContent,
                enabled,
                itemsState.scrollOrientation,
                itemsState.showLoginButton,
                itemsState.hasVoucherWithNote
            )
        }
    }
}
