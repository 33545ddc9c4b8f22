package text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import app.theme.typographyCurrent

/** Body text of the app in a colour, tagged for UI tests. */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, textAlign: TextAlign? = null, testTag: String = "") =
    Text(text, modifier.testTag(testTag), color, textAlign = textAlign, style = typographyCurrent.body1)
