package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Material typography plus app-specific text styles. Screens read it through typographyCurrent,
 * not MaterialTheme.
 */
data class MyTypography(
    val material: Typography,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val largeTitle: TextStyle,
    val extraBoldTitle: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val caption: TextStyle,
    val listHeadline: TextStyle,
    val pointsCollectorDescription: TextStyle,
    val fabTitle: TextStyle,
    val imageButton: TextStyle,
    val loyaltyCardNumberTitle: TextStyle,
    val loyaltyCardNumber: TextStyle,
    val contentCardTitle: TextStyle
) {
    // Material styles, under the names screens read them by (textStyle: the plain body text).
    val overline: TextStyle get() = material.overline
    val textStyle: TextStyle get() = material.body1
    // The crossed-out former price of an article.
    val oldPrice: TextStyle get() = material.body2
    val labelSmall: TextStyle get() = material.caption
    val resultCountStyle: TextStyle get() = material.body2
}
