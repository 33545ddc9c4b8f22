package app.theme

import m1.Color
import androidx.compose.material.Colors

/**
 * Theme color set pairing the Material scheme with extra named roles; clubGradient holds its
 * colors in list order, and each "on" color is drawn over its matching base.
 */
data class MyColors(
    val material: Colors,
    val onSurfaceMuted: Color,
    val onSurfaceSubtle: Color,
    val outline: Color,
    val outlineVariant: Color,
    val success: Color,
    val onSuccess: Color,
    val accent: Color,
    val onAccent: Color,
    val discount: Color,
    val clubPrimary: Color,
    val onClubPrimary: Color,
    val clubVariant: Color,
    val clubGradient: List<Color>,
    val toolbarText: Color,
    val secondaryButtonText: Color,
    val loginButton: Color,
    val loginButtonText: Color,
    val clubPrice: Color,
) {
    // The Material roles, under the names screens read them by.
    val primary: Color get() = material.primary
    /**
     * These getters read material on every access. They are not constructor properties, so equals,
     * hashCode and copy ignore them.
     */
    val secondary: Color get() = material.secondary
    val surface: Color get() = material.surface
    val error: Color get() = material.error
    val onError: Color get() = material.onError

    // Icons drawn over the surface.
    val iconTint: Color get() = material.onSurface

    // Disabled controls, in Material's disabled alphas over the content colour.
    val disabledBackground: Color get() = material.onSurface.copy(alpha = 0.12f)
    /**
     * 0.38 is the same alpha as disabledIcon, but the two are set separately.
     */
    val disabledContent: Color get() = material.onSurface.copy(alpha = 0.38f)
    val disabledIcon: Color get() = material.onSurface.copy(alpha = 0.38f)

    // Behind a list entry swiped away to delete it.
    val swipeBackground: Color get() = material.error

    // The article texts: its number, promotion, loyalty (club) price.
    val articleNumberText: Color get() = onSurfaceMuted
    /**
     * These follow their base colors, so changing discount or clubPrice changes these as well.
     */
    val promotionText: Color get() = discount
    val loyaltyPrice: Color get() = clubPrice

    // An article entry of a list: its highlighted label and its price.
    val highlight: Color get() = accent
    val onHighlight: Color get() = onAccent
    /**
     * This resolves to the same color as text.
     */
    val priceHint: Color get() = material.onSurface

    // Plain text over the surface.
    val text: Color get() = material.onSurface

    // A switch that is on.
    val switchChecked: Color get() = material.primary
}
