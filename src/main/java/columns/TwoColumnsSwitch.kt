package columns

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.BoxKt
import theme.Spacing

/** The developer settings' switch between one and two columns. */
@Composable
fun TwoColumnsSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    androidx.compose.foundation.layout.Box(Modifier.padding(horizontal = Spacing.regular)) {
        // The label is a literal and not a string resource, so it is never translated.
        BoxKt.toggleRow("Two columns", checked, onCheckedChange)
    }
