package widgets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.TextUnit

/** A price's secondary text (its base price) in [fontSize]. */
@Composable
fun PriceText(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = TextUnit.Unspecified, testTag: String = "") =
    Text(text, modifier.semantics { this.testTag = testTag }, fontSize = fontSize)
