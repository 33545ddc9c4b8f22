package cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.content.Booster
import app.theme.AppDimens
import app.theme.MyTheme
import images.ComposeUtils
import uitext.resolveText

/** A booster: its image beside its title and description. */
@Composable
fun BoosterCard(booster: Booster) {
    // Read once here and shared by the title and description, since resolveText needs a Context.
    val context = LocalContext.current
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(AppDimens.cardPadding), verticalAlignment = Alignment.CenterVertically) {
            // The fixed 64 dp box keeps the texts in the same place on every card, whatever the
            // image's own size.
            ComposeUtils.image(booster.image, Modifier.size(64.dp))
            Column(Modifier.padding(start = AppDimens.gap)) {
                Text(booster.title.resolveText(context), style = MyTheme.typography.title2)
                // With no description, only the title is drawn, and no space is kept for the
                // missing line.
                booster.description?.let { Text(it.resolveText(context), style = MyTheme.typography.body2) }
            }
        }
    }
}
