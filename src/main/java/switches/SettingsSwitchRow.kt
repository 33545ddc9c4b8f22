package switches

import androidx.compose.runtime.Composable
import app.ui.filter.SettingsRowContent

/** A settings section with a title and a switch with its text: the settings row's switch layout. */
@Composable
fun SettingsSwitchRow(title: String, switchText: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    SettingsRowContent(title, switchText, checked, onCheckedChange)()
