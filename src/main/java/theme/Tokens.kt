package theme

import androidx.compose.ui.unit.dp

/** The app theme under the name these screens use. */
typealias AppTheme = app.theme.MyTheme

/** Spacing steps from the smallest gap to the space between sections. */
object Spacing {
    /**
     * The steps grow by 4 dp up to regular, then by 8 dp.
     */
    val tiny = 4.dp
    val small = 8.dp
    val medium = 12.dp
    val regular = 16.dp
    val large = 24.dp
    val section = 32.dp
}

/** Screen paddings, gaps between items and the corner radius of cards. */
object Dimens {
    /**
     * Several values coincide at 16 dp or 8 dp, but they are separate tokens, so change each on
     * its own.
     */
    val screenPadding = 16.dp
    val horizontalSpacing = 16.dp
    val verticalSpacing = 8.dp
    val spacingMedium = 8.dp
    val spacingLarge = 16.dp
    val cornerRadius = 8.dp
}

/** The app's colours, under the name these screens read them by. */
@androidx.compose.runtime.Composable
fun appColors(): app.theme.MyColors = app.theme.colorsCurrent
