/**
 * Joins Compose Material (the `o0` joins, androidx.compose.material) under the names the files
 * import from `datastore.flow`, and the readable names of composer and path builder members its
 * files call. Colours come as Color or as the packed Long of the shrunk code.
 */
package datastore.flow

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.deeplink.ButtonComposables
import u0.call
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * These names are the o0 types themselves, so importers here get the same classes.
 */
typealias c1_2 = o0.c1_2
typealias e1_2 = o0.e1_2
typealias c4_2 = o0.c4_2
typealias g3_2 = o0.g3_2
typealias r8_2 = o0.r8_2
/**
 * ContentColor is Color itself; values pass between the two names unchanged.
 */
typealias ContentColor = Color

/**
 * Takes a Color or a Long of Color's packed bits; anything else throws ClassCastException. toULong
 * keeps all 64 bits, so Color.value.toLong() turns back into the same Color.
 */
private fun Any.color(): Color = this as? Color ?: Color((this as Long).toULong())

val Composer.isSkipping: Boolean get() = skipping
/**
 * isNode must match how the group started: a node ends with endNode, any other with
 * endReplaceableGroup.
 */
fun Composer.endReplaceableGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun State<*>.getValue(): Any? = value
/**
 * Returns the Color itself, not the packed ULong that the value property holds.
 */
fun Color.value(): Color = this
/**
 * Relative: dx and dy are offsets from the current point, not absolute coordinates.
 */
fun PathBuilder.relativeHorizontalTo(dx: Float) = horizontalLineToRelative(dx)
fun PathBuilder.relativeVerticalTo(dy: Float) = verticalLineToRelative(dy)

/** Design-system body text with a Color, as the Material colour getters give it. */
fun ButtonComposables.bodyText(
    text: String, modifier: Modifier?, color: Color, textAlign: androidx.compose.ui.text.style.TextAlign?, maxLines: Int,
    overflow: Int, tag: String?, composer: Composer, changed: Int, defaults: Int,
) = bodyText(text, modifier, color.value.toLong(), textAlign, maxLines, overflow, tag, composer, changed, defaults)

/** The content colour local. */
object ContentColorLocal {
    val local get() = LocalContentColor
}

/** The composition locals of the theme that icons read their colour from. */
object ThemeKeys {
    /**
     * Returns LocalContentColor, the same local as ContentColorLocal.local.
     */
    val localColors get() = LocalContentColor
}

/** MaterialTheme's colours and typography, read with the caller's composer. */
object ThemeValues {
    /**
     * Both read composition locals, so they must run during composition.
     */
    fun colors(composer: Composer): Colors = composer.call { MaterialTheme.colors }
    fun typography(composer: Composer): Typography = composer.call { MaterialTheme.typography }
}

/**
 * Maps to body1; body2 has no name here.
 */
val Typography.body get() = body1

/** Icon for a vector image; bit 3 of defaults leaves the tint at its default. */
object IconHelper {
    /**
     * With bit 3 (value 8) set, the tint is the content colour at the current content alpha, and
     * tint is ignored. Otherwise tint must be a Color or a packed Long.
     */
    fun render(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, defaults: Int) =
        composer.call {
            Icon(icon, contentDescription, modifier ?: Modifier,
                if (defaults and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else tint.color())
        }
}

/** IconButton (its content an icon), and Icon under the name icon buttons call it by. */
object IconButtonSupport {
    /** Bit 2 of defaults leaves enabled at its default. */
    @Suppress("UNCHECKED_CAST")
    fun render(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) = composer.call {
        // Bit 2 (value 4) forces enabled to true. Unchecked casts: a wrong onClick or content type
        // fails only when called.
        IconButton(onClick as () -> Unit, modifier ?: Modifier, if (defaults and 4 != 0) true else enabled, interactionSource,
            content as @Composable () -> Unit)
    }

    fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Any, composer: Composer, changed: Int, defaults: Int) =
        IconHelper.render(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

/**
 * The filled text field's colours, for the roles the code voucher field sets (the others keep
 * their defaults).
 */
object TextFieldDefaults {
    /**
     * No default bits: all ten colours always apply, each a Color or packed Long.
     */
    fun textFieldColors(
        backgroundColor: Any, errorCursorColor: Any, focusedIndicatorColor: Any, unfocusedIndicatorColor: Any,
        disabledIndicatorColor: Any, trailingIconColor: Any, disabledTrailingIconColor: Any, unfocusedLabelColor: Any,
        errorLabelColor: Any, placeholderColor: Any, composer: Composer, changed: Int,
    ): TextFieldColors = composer.call {
        androidx.compose.material.TextFieldDefaults.textFieldColors(
            backgroundColor = backgroundColor.color(), errorCursorColor = errorCursorColor.color(),
            focusedIndicatorColor = focusedIndicatorColor.color(), unfocusedIndicatorColor = unfocusedIndicatorColor.color(),
            disabledIndicatorColor = disabledIndicatorColor.color(), trailingIconColor = trailingIconColor.color(),
            disabledTrailingIconColor = disabledTrailingIconColor.color(), unfocusedLabelColor = unfocusedLabelColor.color(),
            errorLabelColor = errorLabelColor.color(), placeholderColor = placeholderColor.color(),
        )
    }
}

/** The filled TextField; bit i of defaults leaves argument i at its default. */
object TextFieldComposables {
    @Suppress("UNCHECKED_CAST")
    fun render(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, label: Function2<*, *, *>?, placeholder: Function2<*, *, *>?, leadingIcon: Function2<*, *, *>?,
        trailingIcon: Function2<*, *, *>?, isError: Boolean, visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
        interactionSource: MutableInteractionSource?, shape: Shape?, colors: TextFieldColors?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = composer.call {
        // A null slot stays null, so Material leaves that slot out.
        fun slot(content: Function2<*, *, *>?) = content as (@Composable () -> Unit)?
        val single = defaults and 16384 == 0 && singleLine
        // Nullable arguments default from null alone. Set bits give: enabled true, readOnly,
        // isError and singleLine false, minLines 1; a default maxLines follows single, 1 or
        // Int.MAX_VALUE. Without bit 5, textStyle must be non-null or !! throws. Example: defaults
        // 32776 (8 + 32768) with singleLine true gives an enabled one-line field.
        TextField(
            value, onValueChange as (String) -> Unit, modifier ?: Modifier, defaults and 8 != 0 || enabled,
            defaults and 16 == 0 && readOnly, if (defaults and 32 != 0) LocalTextStyle.current else textStyle!!,
            slot(label), slot(placeholder), slot(leadingIcon), slot(trailingIcon), defaults and 1024 == 0 && isError,
            visualTransformation ?: VisualTransformation.None, keyboardOptions ?: KeyboardOptions.Default,
            keyboardActions ?: KeyboardActions.Default, single,
            if (defaults and 32768 != 0) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            if (defaults and 65536 != 0) 1 else minLines, interactionSource,
            shape ?: androidx.compose.material.TextFieldDefaults.TextFieldShape,
            colors ?: androidx.compose.material.TextFieldDefaults.textFieldColors(),
        )
    }
}

/** The content of Material's DropdownMenu, which Material keeps internal: its popup's lambda calls it. */
object ContentSectionRenderer {
    @Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun render(
        expandedStates: MutableTransitionState<Boolean>, transformOrigin: MutableState<*>, scrollState: ScrollState,
        modifier: Modifier, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) = composer.call {
        // Reaches Material's internal DropdownMenuContent past the visibility checks, so it
        // compiles only while Material keeps those parameters. transformOrigin must hold a
        // TransformOrigin.
        androidx.compose.material.DropdownMenuContent(expandedStates, transformOrigin as MutableState<TransformOrigin>, scrollState,
            modifier, content as @Composable ColumnScope.() -> Unit)
    }
}

/** Material's Text: in the shrunk calling form (as `o0.r8_2.b`), and by name with the arguments the screens pass. */
object TextComposables {
    fun text(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = r8_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask)

    /**
     * Same call under the capitalised name; not composable, so the composer is passed explicitly.
     */
    fun Text(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask)

    /**
     * textStyle is what reaches Material; style only sets its default. Unlisted Text parameters
     * keep Material's defaults.
     */
    @Composable
    fun Text(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        textAlign: TextAlign? = null,
        maxLines: Int = Int.MAX_VALUE,
        style: TextStyle = LocalTextStyle.current,
        textStyle: TextStyle = style,
    ) = androidx.compose.material.Text(text, modifier, color, fontSize, textAlign = textAlign, maxLines = maxLines, style = textStyle)
}

/** Material's Snackbar; bit i of defaults leaves argument i (shape 3, colours 4 and 5, elevation 6) at its default. */
@Suppress("UNCHECKED_CAST")
fun ScaffoldWrapper(
    modifier: Modifier?, action: Function2<*, *, *>?, actionOnNewLine: Boolean, shape: Shape?, backgroundColor: Long,
    contentColor: Long, elevation: Float, content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int,
) = composer.call {
    // Bit 4 (value 16) picks SnackbarDefaults.backgroundColor, else the Long is read as packed
    // Color bits. Example: defaults 72 (8 + 64) keeps the small shape and 6.dp elevation but uses
    // the passed colours.
    val background = if (defaults and 16 != 0) androidx.compose.material.SnackbarDefaults.backgroundColor else backgroundColor.color()
    // Without bit 3, shape must be non-null or !! throws; bit 2 forces actionOnNewLine false.
    Snackbar(
        modifier ?: Modifier, action as (@Composable () -> Unit)?, defaults and 4 == 0 && actionOnNewLine,
        if (defaults and 8 != 0) MaterialTheme.shapes.small else shape!!, background,
        if (defaults and 32 != 0) MaterialTheme.colors.surface else contentColor.color(),
        if (defaults and 64 != 0) 6.dp else elevation.dp, content as @Composable () -> Unit,
    )
}
