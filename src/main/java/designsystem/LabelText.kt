package designsystem

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.typographyCurrent

/** A label above a value, in the caption style. */
@Composable
fun LabelText(text: String) = Text(text, style = typographyCurrent.caption)
