package components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.theme.MyTheme

// The texts of an article in a list, one theme style each, under the test tag the caller gives.

@Composable
fun Title(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE, testTag: String = "") =
    Text(text, modifier.semantics { this.testTag = testTag }, color, maxLines = maxLines, overflow = TextOverflow.Ellipsis, style = MyTheme.typography.title3)

/**
 * Brand and Subtitle take no maxLines, so long text wraps instead of ending in an ellipsis as
 * Title does.
 */
@Composable
fun Brand(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, testTag: String = "") =
    Text(text, modifier.semantics { this.testTag = testTag }, color, style = MyTheme.typography.body2)

/**
 * The test tag is added after the caller's modifier, so the caller's own semantics stay in place.
 * The caption style is the smallest of these texts.
 */
@Composable
fun Subtitle(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, testTag: String = "") =
    Text(text, modifier.semantics { this.testTag = testTag }, color, style = MyTheme.typography.caption)

/** A price as the main price of a list entry. */
@Composable
fun Regular(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, testTag: String = "") =
    Text(text, modifier.semantics { this.testTag = testTag }, color, style = MyTheme.typography.title2)

/** A price standing out, where the entry shows no other prices. */
@Composable
fun Highlighted(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, testTag: String = "") =
    Text(text, modifier.semantics { this.testTag = testTag }, color, style = MyTheme.typography.title1)
