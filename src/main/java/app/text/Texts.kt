package app.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.MyTheme

// The texts of an article's further information, one theme style each.

@Composable
fun HeadlineText(text: String, modifier: Modifier = Modifier) = Text(text, modifier, style = MyTheme.typography.h3)

/**
 * Color.Unspecified keeps the color of the title2 style.
 */
@Composable
fun TitleText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) =
    Text(text, modifier, color, style = MyTheme.typography.title2)

/**
 * A null textAlign keeps the alignment of the body1 style.
 */
@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, textAlign: TextAlign? = null) =
    Text(text, modifier, color, textAlign = textAlign, style = MyTheme.typography.body1)

/**
 * This overrides only the weight. Color and size still come from body1.
 */
@Composable
fun BoldBodyText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    Text(text, modifier, textAlign = textAlign, fontWeight = FontWeight.Bold, style = MyTheme.typography.body1)

/**
 * This uses the same style as BodyText, but takes no color or alignment.
 */
@Composable
fun ListItemText(text: String, modifier: Modifier = Modifier) = Text(text, modifier, style = MyTheme.typography.body1)
