package app.theme

import androidx.compose.ui.unit.dp

/** The app's spacing scale on a 4 dp grid, under the names screens read it by. */
object AppDimens {
    /**
     * 2 dp is half a grid step. Names with equal values are separate vals, so changing one leaves
     * its twins as they are.
     */
    val spacingXxs = 2.dp
    val spacingXs = 4.dp
    val itemPadding = 4.dp
    val textSpacing = 4.dp
    val spacingS = 8.dp
    val spacingSmall = 8.dp
    val small = 8.dp
    val paddingSmall = 8.dp
    val gap = 8.dp
    val rowSpacing = 8.dp
    val spacingM = 12.dp
    val spacingMedium = 12.dp
    val medium = 12.dp
    val paddingMedium = 12.dp
    val secondaryPadding = 12.dp
    val buttonPadding = 12.dp
    val spacing = 16.dp
    val large = 16.dp
    val spacingLarge = 16.dp
    val defaultPadding = 16.dp
    val contentPadding = 16.dp
    val horizontalPadding = 16.dp
    val cardPadding = 16.dp
    val cardVerticalPadding = 16.dp
    val paddingLarge = 24.dp
    val sectionSpacing = 24.dp
    val spacingXl = 24.dp
    val spacingXxl = 32.dp
}
