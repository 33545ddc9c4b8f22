/*
 * Draws one labelled row of a debug screen: a spacer, a full-width row with the label text and the
 * value side by side, a second spacer, then a thin divider. It also holds two top-level Compose
 * states that start at "0"; any composable that reads them recomposes when they are set.
 */
package app.debug.mock

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.ui.components.ButtonComposables

/**
 * Process-wide Compose state starting at "0"; writing its value recomposes every composable that
 * read it.
 */
val labelStyle: MutableState<String> = mutableStateOf("0")

val valueStyle: MutableState<String> = mutableStateOf("0")

@Composable
fun showLabelledText(
    labelResId: Int,
    value: String,
) {
    Spacer(
        modifier = Modifier.height(AppDimens.rowSpacing),
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = AppDimens.rowPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is looked up from the resource id during composition, so an id with no string
        // resource throws.
        ButtonComposables.Label(
            stringResource(labelResId),
        )
        ButtonComposables.Label(
            value,
        )
    }
    Spacer(
        modifier = Modifier.height(AppDimens.rowSpacing),
    )

    // The half-dp divider sits under the trailing spacer, so rows rendered one after another each
    // end with a separator line.
    Divider(
        modifier = Modifier
            .height(0.5.dp)
            .fillMaxWidth()
    )
}
