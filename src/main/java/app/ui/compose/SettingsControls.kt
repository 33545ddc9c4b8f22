package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.MyTheme
import app.theme.typographyCurrent
import text.AppText

/** The app's switch, checked in its primary colour. */
@Composable
fun AppSwitch(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?) =
    Switch(checked, onCheckedChange, modifier, colors = SwitchDefaults.colors(checkedThumbColor = MyTheme.colors.primary))

/** The title of a settings section. */
@Composable
fun TitleText(text: String) = Text(text, style = typographyCurrent.h2)

/** The body text of a settings section. */
@Composable
fun BodyText(text: String) = AppText(text)

/** The settings rows, under the name of the file the shrinker gave them. */
object BoxKt {
    /** A text with a switch at its end; the whole row toggles. */
    @Composable
    fun toggleRow(text: String, checked: Boolean, onToggle: (Boolean) -> Unit) =
        Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onToggle), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text all the width the switch leaves, which keeps the switch at
            // the row's end.
            Text(text, Modifier.weight(1f))
            // The null handler leaves the switch for display only. The row's toggleable is the one
            // place a tap flips the value, so one tap never toggles twice.
            AppSwitch(checked = checked, onCheckedChange = null)
        }
}
