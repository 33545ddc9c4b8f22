package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.deeplink.ToggleSwitch

/** The settings rows a screen builds its toggles from. */
object BoxKt {
    /** [text] with a switch, on while [checked], that reports its new state to [onToggle]. */
    @Composable
    fun toggleRow(text: String, checked: Boolean, onToggle: (Boolean) -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f))
            ToggleSwitch(checked = checked, onCheckedChange = onToggle)
        }
    }
}
