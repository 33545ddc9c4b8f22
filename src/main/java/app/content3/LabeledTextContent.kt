/*
 * Lays out a 24 dp icon beside a label and an optional description with ConstraintLayout, with
 * both pinned to the parent's top. The reversed flag mirrors the row: false puts the icon at the
 * parent's end with the text to its left, and true puts the icon at the start with the text to its
 * right.
 */
package app.content3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppDimens
import app.theme.MyTheme

@Composable
fun LabeledTextContent(
    iconRes: Int,
    reversed: Boolean,
    emphasized: Boolean,
    description: String?,
    label: String,
) {
    ConstraintLayout {
        val (textRef, iconRef) = createRefs()
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = AppDimens.large)
                .size(24.dp)
                .constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    if (reversed) start.linkTo(parent.start) else end.linkTo(parent.end)
                },
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = AppDimens.medium)
                .constrainAs(textRef) {
                    top.linkTo(parent.top)
                    // The text column is tied to the icon's edge rather than the parent's, so it
                    // always sits directly beside the icon on whichever side reversed picks.
                    if (reversed) start.linkTo(iconRef.end) else end.linkTo(iconRef.start)
                },
            horizontalAlignment = if (reversed) Alignment.Start else Alignment.End,
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (description == null) 2 else 1,
                style = if (!emphasized && description != null) MyTheme.typography.h3 else MyTheme.typography.body1,
            )
            if (description != null) {
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = if (emphasized) MyTheme.typography.body2 else MyTheme.typography.body1,
                )
            }
        }
    }
}
