package common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.MyTheme

/** [text], or null when it is null or blank. */
fun nonBlankOrNull(text: String?): String? = text?.takeIf { it.isNotBlank() }

/** An article's second subtitle; [emphasized] draws it in the body style. */
@Composable
fun SubtitleText(text: String, modifier: Modifier, emphasized: Boolean) =
    Text(text, modifier, style = if (emphasized) MyTheme.typography.body2 else MyTheme.typography.caption)
