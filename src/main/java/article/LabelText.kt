package article

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.typographyCurrent

/** A label in the app's caption style at the given size in sp, dimmed while disabled. */
@Composable
fun labelText(text: String, enabled: Boolean, size: Float) = Text(
    text,
    color = LocalContentColor.current.copy(alpha = if (enabled) ContentAlpha.high else ContentAlpha.disabled),
    fontSize = size.sp,
    style = typographyCurrent.caption,
)
