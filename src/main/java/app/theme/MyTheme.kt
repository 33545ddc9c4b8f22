/*
 * Builds the app's theme values and supplies them to composable content through composition
 * locals. Typography and shapes are fixed when the file is loaded. ThemeContent reads colours,
 * dimensions and flags from Android resources on each composition and passes them to
 * ThemeWithColors, which provides them along with Material's own theme. The top-level getters and
 * the MyTheme object read whatever the nearest provider above the caller supplied, and fall back
 * to the private defaults here when there is none. Screens therefore need ThemeContent,
 * ThemeWithColors or MyTheme around them before they read colours or dimensions, or they get
 * unspecified colours and zero sizes.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import at.penny.app.R
import u0.call

/**
 * Built once, on first use, and shared by every theme instance. The Material styles get the font
 * through defaultFontFamily, while each custom style names fontFamily itself. imageButton names no
 * family, and pointsCollectorDescription, loyaltyCardNumberTitle and contentCardTitle set no
 * weight, so those fields come from whatever style they are merged with.
 */
private val typography: MyTypography = run {
    // Only Normal, Medium and Bold are listed, so any other weight, such as extraBoldTitle's
    // ExtraBold, is resolved by Compose's weight matching to one of these three fonts.
    val fontFamily = FontFamily(
        Font(R.font.font_regular, FontWeight.Normal),
        Font(R.font.font_medium, FontWeight.Medium),
        Font(R.font.font_bold, FontWeight.Bold)
    )
    // Material's h1 to h3 repeat the sizes and weights of the custom h1 to h3 further down,
    // differing only in letterSpacing and in how the font is set, so changing one set leaves the
    // other as it was.
    MyTypography(
        material = Typography(
            defaultFontFamily = fontFamily,
            h1 = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            ),
            h2 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            ),
            h3 = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            ),
            body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
            body2 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal),
            subtitle1 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.sp
            ),
            subtitle2 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.sp
            ),
            caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
            button = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.45.sp
            )
        ),
        h1 = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        h2 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        h3 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        largeTitle = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        extraBoldTitle = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = fontFamily
        ),
        title1 = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        ),
        title2 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        ),
        title3 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        ),
        body1 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        body2 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        body3 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily
        ),
        caption = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        ),
        listHeadline = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            lineHeight = 1.3.em
        ),
        pointsCollectorDescription = TextStyle(
            fontSize = 14.sp,
            fontFamily = fontFamily,
            lineHeight = 1.3.em
        ),
        fabTitle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        ),
        imageButton = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        ),
        loyaltyCardNumberTitle = TextStyle(fontSize = 14.sp, fontFamily = fontFamily),
        loyaltyCardNumber = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily
        ),
        contentCardTitle = TextStyle(fontSize = 16.sp, fontFamily = fontFamily)
    )
}

/**
 * Material's default shapes; MaterialTheme below is not given shapes, so its own defaults apply
 * there as well.
 */
private val shapes: MyShapes = MyShapes(
    material = Shapes()
)

// Fallback dimensions used when no theme has been provided
private val dimens: MyDimens = MyDimens(
    0.dp,
    0.dp,
    0.dp,
    0.dp,
    0.dp,
    0,
    0,
    0.dp,
    0.dp,
    0.dp,
    0.dp,
    0.dp,
    false,
    150,
    44,
    4.dp,
    16.sp,
    true,
    true
)

/**
 * Returned when colours are read with no provider above: Material gets its stock light palette,
 * every extra colour is Color.Unspecified and the club gradient is empty. For example, resolving a
 * price's discount colour outside a theme yields Unspecified.
 */
private val colors: MyColors = MyColors(
    material = lightColors(),
    onSurfaceMuted = Color.Unspecified,
    onSurfaceSubtle = Color.Unspecified,
    outline = Color.Unspecified,
    outlineVariant = Color.Unspecified,
    success = Color.Unspecified,
    onSuccess = Color.Unspecified,
    accent = Color.Unspecified,
    onAccent = Color.Unspecified,
    discount = Color.Unspecified,
    clubPrimary = Color.Unspecified,
    onClubPrimary = Color.Unspecified,
    clubVariant = Color.Unspecified,
    clubGradient = emptyList(),
    toolbarText = Color.Unspecified,
    secondaryButtonText = Color.Unspecified,
    loginButton = Color.Unspecified,
    loginButtonText = Color.Unspecified,
    clubPrice = Color.Unspecified
)

/**
 * Static locals: providing a new value recomposes the whole provided block instead of tracking
 * individual readers, and each lambda supplies the fallback defined above.
 */
private val typographyLocal: ProvidableCompositionLocal<MyTypography> =
    staticCompositionLocalOf { typography }
private val shapesLocal: ProvidableCompositionLocal<MyShapes> =
    staticCompositionLocalOf { shapes }
private val colorsLocal: ProvidableCompositionLocal<MyColors> =
    staticCompositionLocalOf { colors }
private val dimensLocal: ProvidableCompositionLocal<MyDimens> =
    staticCompositionLocalOf { dimens }

/**
 * Must be read during composition; returns the value from the nearest enclosing provider, or the
 * file's fallback if there is none.
 */
val typographyCurrent: MyTypography
    @Composable
    get() = typographyLocal.current

val shapesCurrent: MyShapes
    @Composable
    get() = shapesLocal.current

/**
 * The price text colour resolver reads through this, so its result depends on which provider
 * encloses the price.
 */
val colorsCurrent: MyColors
    @Composable
    get() = colorsLocal.current

val dimensCurrent: MyDimens
    @Composable
    get() = dimensLocal.current

/**
 * Builds the themed colours and dimensions from resources during composition and hands them to
 * ThemeWithColors.
 */
@Composable
fun ThemeContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The same MyColors serves as both the light and the dark palette below, and Material's
    // isLight is fixed to true, so darkTheme changes no colour on this path. Each resource is read
    // for the current configuration, so resource qualifiers can vary a value.
    val colors = MyColors(
        material = Colors(
            primary = colorResource(R.color.primary),
            primaryVariant = colorResource(R.color.primaryVariant),
            secondary = colorResource(R.color.secondary),
            secondaryVariant = colorResource(R.color.tertiary),
            background = colorResource(R.color.background),
            surface = colorResource(R.color.surface),
            error = colorResource(R.color.error),
            onPrimary = colorResource(R.color.onPrimary),
            onSecondary = colorResource(R.color.onSecondary),
            onBackground = colorResource(R.color.onBackground),
            onSurface = colorResource(R.color.onSurface),
            onError = colorResource(R.color.onError),
            isLight = true
        ),
        onSurfaceMuted = colorResource(R.color.onSurfaceMuted),
        onSurfaceSubtle = colorResource(R.color.onSurfaceSubtle),
        outline = colorResource(R.color.outline),
        outlineVariant = colorResource(R.color.outlineVariant),
        success = colorResource(R.color.success),
        onSuccess = colorResource(R.color.onSuccess),
        accent = colorResource(R.color.accent),
        onAccent = colorResource(R.color.onAccent),
        discount = colorResource(R.color.discount),
        clubPrimary = colorResource(R.color.clubPrimary),
        onClubPrimary = colorResource(R.color.onClubPrimary),
        clubPrice = colorResource(R.color.clubPrice),
        clubVariant = colorResource(R.color.clubVariant),
        clubGradient = LocalContext.current.resources.getIntArray(R.array.clubGradient).map {
            // Each int in the clubGradient array is taken as a packed ARGB colour, so the gradient
            // has one stop per array entry, in array order.
            Color(it)
        },
        toolbarText = colorResource(R.color.toolbarText),
        secondaryButtonText = colorResource(R.color.secondaryButtonText),
        loginButton = colorResource(R.color.loginButton),
        loginButtonText = colorResource(R.color.loginButtonText)
    )
    // MyDimens is filled by position, so the argument order must match its constructor exactly;
    // swapping two Dp values still compiles. The literals 150 and 44 equal the fallback's and are
    // not read from resources. The content card title size is read as a dimension and its number
    // reused as sp, so a value of 18dp becomes 18.sp.
    ThemeWithColors(
        lightColors = colors,
        darkColors = colors,
        darkTheme = darkTheme,
        dimens = MyDimens(
            dimensionResource(R.dimen.columnVoucherPadding),
            dimensionResource(R.dimen.listTitleVoucherPadding),
            dimensionResource(R.dimen.voucherTitleTopPadding),
            dimensionResource(R.dimen.voucherTitleBottomPadding),
            dimensionResource(R.dimen.voucherCardElevation),
            LocalContext.current.resources.getInteger(R.integer.voucherTitleFontSize),
            LocalContext.current.resources.getInteger(R.integer.minLines),
            dimensionResource(R.dimen.horizontalVoucherMargin),
            dimensionResource(R.dimen.verticalVoucherMargin),
            dimensionResource(R.dimen.landscapeColumnVoucherPaddingStartEnd),
            dimensionResource(R.dimen.landscapeColumnVoucherPaddingTopBottom),
            dimensionResource(R.dimen.landscapeVoucherTitleTopPadding),
            LocalContext.current.resources.getBoolean(R.bool.voucherTitleFontBold),
            150,
            44,
            dimensionResource(R.dimen.contentCardElevation),
            dimensionResource(R.dimen.contentCardTitleFontSize).value.sp,
            LocalContext.current.resources.getBoolean(R.bool.contentCardTitleBold),
            LocalContext.current.resources.getBoolean(R.bool.contentItemBorder)
        ),
        content = content
    )
}

@Composable
fun ThemeWithColors(
    lightColors: MyColors,
    darkColors: MyColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    dimens: MyDimens,
    content: @Composable () -> Unit
) {
    // darkTheme only chooses between the two palettes; typography, shapes and dimensions are the
    // same either way.
    val colors = if (darkTheme) darkColors else lightColors
    // Besides the app locals, LocalContentColor is set to the primary colour, so content that
    // reads it, such as text with no colour of its own, gets primary until a Surface or similar
    // provides another.
    CompositionLocalProvider(
        typographyLocal provides typography,
        shapesLocal provides shapes,
        colorsLocal provides colors,
        LocalContentColor provides colors.material.primary,
        dimensLocal provides dimens
    ) {
        // MaterialTheme receives the Material part of the palette and the typography, so stock
        // Material components match the app theme; it is nested inside the provider, so its
        // content sees the app locals too.
        MaterialTheme(
            colors = colors.material,
            typography = typography.material,
            content = content
        )
    }
}

/**
 * The theme under the name screens use: `MyTheme { }` and `MyTheme.ThemeContent { }` wrap content
 * in the app theme, and the getters read the values provided above the caller.
 */
object MyTheme {
    /**
     * Lets screens write MyTheme { }, leaving darkTheme at its default, the system setting.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = ThemeContent(content = content)

    /**
     * The fully qualified name is required: inside the object, an unqualified ThemeContent
     * resolves to this member, which would then call itself without end.
     */
    @Composable
    fun ThemeContent(content: @Composable () -> Unit) = app.theme.ThemeContent(content = content)

    /**
     * These getters simply read the top-level getters, so they follow the same provider rules and
     * fallbacks.
     */
    val colors: MyColors
        @Composable
        get() = colorsCurrent

    val typography: MyTypography
        @Composable
        get() = typographyCurrent

    val dimens: MyDimens
        @Composable
        get() = dimensCurrent

    /** The getters in the calling form of the shrunk code, which hands its composer on. */
    fun colors(composer: androidx.compose.runtime.Composer): MyColors = composer.call { colorsCurrent }

    /**
     * Same form as colors(composer): passes the composer and a block reading typographyCurrent to
     * call from u0.
     */
    fun typography(composer: androidx.compose.runtime.Composer): MyTypography = composer.call { typographyCurrent }
}
