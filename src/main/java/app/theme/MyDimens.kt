package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit

/**
 * Voucher and content card sizes of the app theme, in the order ThemeContent reads them from
 * resources; screens read them through MyTheme.dimens.
 */
data class MyDimens(
    val contentPadding: Dp,
    val listTitlePadding: Dp,
    val titlePaddingTop: Dp,
    val titlePaddingBottom: Dp,
    val cardElevation: Dp,
    val titleFontSize: Int,
    val titleMinLines: Int,
    val horizontalMargin: Dp,
    val verticalMargin: Dp,
    val landscapePaddingHorizontal: Dp,
    val landscapePaddingVertical: Dp,
    val landscapeTitlePaddingTop: Dp,
    val boldTitle: Boolean,
    val voucherTileWidth: Int,
    val voucherTileHeight: Int,
    val contentCardElevation: Dp,
    val cardFontSize: TextUnit,
    val boldCardText: Boolean,
    val showCardBorder: Boolean
) {
    // The article screens' sizes, under the names they read them by.
    val buttonHeight: Dp get() = 48.dp
    /**
     * These are fixed values from AppDimens, not from resources, so they stay the same in every
     * configuration. Being outside the constructor, equals and copy ignore them.
     */
    val smallPadding: Dp get() = AppDimens.spacingS
    val mediumPadding: Dp get() = AppDimens.spacingM
    val horizontalPadding: Dp get() = AppDimens.horizontalPadding
    val bulletIndent: Dp get() = AppDimens.spacingS
    /**
     * This is a fixed width. smallPadding and bulletIndent are both 8 dp.
     */
    val quantityButtonWidth: Dp get() = 120.dp
}
