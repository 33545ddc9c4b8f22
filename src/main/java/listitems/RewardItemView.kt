package listitems

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.content.RewardItem
import app.theme.AppDimens
import app.theme.MyTheme
import images.ComposeUtils
import uitext.resolveText

/** A reward: its image, title and the points collected of those it needs, with its share as a bar, and its voucher's labels. */
@Composable
fun RewardItemView(item: RewardItem, modifier: Modifier) {
    // Labels are resolved against this context, so they follow its locale and resources.
    val context = LocalContext.current
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Without a reward image the row starts with the title column and no empty slot.
            item.rewardImage?.let { ComposeUtils.image(it.image, Modifier.size(48.dp)) }
            // The weight lets the text column take the width the image leaves.
            Column(Modifier.padding(start = AppDimens.gap).weight(1f)) {
                Text(item.title.resolveText(context), style = MyTheme.typography.title2)
                Text("${item.points.resolveText(context)} / ${item.pointsNeeded.resolveText(context)}", style = MyTheme.typography.body1)
            }
        }
        // Clamped to the bar's range 0..1: a share over 100 shows a full bar and a negative one an
        // empty bar.
        LinearProgressIndicator((item.percent / 100).toFloat().coerceIn(0f, 1f), Modifier.fillMaxWidth().padding(top = AppDimens.gap))
        // A reward without a voucher shows neither voucher line.
        item.voucherLabel?.let { Text(it.resolveText(context), style = MyTheme.typography.body2) }
        item.voucherExpiresLabel?.let { Text(it.resolveText(context), style = MyTheme.typography.caption) }
    }
}
