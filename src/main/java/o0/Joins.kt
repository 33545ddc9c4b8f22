/** Joins the shrunk names of Compose Material (androidx.compose.material) to the real API. */
@file:OptIn(InternalComposeApi::class)

package o0

import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import at.penny.app.R
import u0.call

typealias c1_2 = androidx.compose.material.Colors

/**
 * Each accessor returns the named colour of the given palette.
 */
fun c1_2.a(): Color = surface
fun c1_2.c(): Color = onSurface
fun c1_2.d(): Color = onPrimary
fun c1_2.e(): Color = onBackground
fun c1_2.f(): Color = primary
fun c1_2.h(): Color = background

/** The theme colours local; Material keeps it internal, so it is read through its accessor. */
object e1_2 {
    /**
     * Reading Material's internal local needs these suppressions, and the code compiles only while
     * Material keeps LocalColors.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    val a: CompositionLocal<c1_2> get() = androidx.compose.material.LocalColors
}

/** Icon: the arguments come in the shrunk order, the default mask counts painter, description, modifier, tint. */
object c4_2 {
    /**
     * Only bit 8 is read: painter and description are always used as passed.
     */
    fun a(changed: Int, default: Int, tint: Color, composer: Composer, modifier: Modifier?, painter: Painter, contentDescription: String?) =
        composer.call {
            // A null modifier becomes the empty Modifier. With bit 8 the tint is the content
            // colour at the content alpha, else the passed tint.
            Icon(painter, contentDescription, modifier ?: Modifier,
                if (default and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else tint)
        }

    /** Icon of an ImageVector, its arguments in their order; the default mask's bits 4 and 8 leave modifier and tint. */
    fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        composer.call {
            // The tint comes as packed colour bits (Color.value), not an ARGB int; Color(ULong)
            // unpacks them.
            Icon(imageVector, contentDescription, modifier ?: Modifier,
                if (default and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong()))
        }
}

/**
 * MaterialTheme, which the shrinker merged with the password visibility icon: the icon shows what
 * a tap does, hide while the password is visible, show while it is hidden.
 */
object g3_2 {
    /**
     * Returns this object, so a call chain on it keeps working.
     */
    val a: g3_2 get() = this

    /**
     * Gives the colours of the nearest enclosing theme at this point of composition.
     */
    fun c(composer: Composer): c1_2 = composer.consume(e1_2.a)

    /**
     * With visible true the icon offers to hide, with false to show.
     */
    fun a(visible: Boolean, modifier: Modifier?, composer: Composer, changed: Int, default: Int) = composer.call {
        Icon(painterResource(if (visible) R.drawable.ic_password_hide else R.drawable.ic_password_show),
            if (visible) "Hide password" else "Show password", modifier ?: Modifier)
    }
}

/**
 * Text: bit i of mask leaves argument i at its default; colour and sizes come as Color and
 * TextUnit, or as placeholders where their bit is set.
 */
object r8_2 {
    @Suppress("UNCHECKED_CAST")
    fun b(
        text: String, modifier: Modifier?, color: Any, fontSize: Any, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = composer.call {
        // With the bit set the value is never read and may be any placeholder; otherwise it must
        // be a TextUnit or the cast throws.
        fun unit(value: Any, bit: Int) = if (mask and bit != 0) TextUnit.Unspecified else value as TextUnit
        // Bits used: 4 colour, 8 size, 128 letter spacing, 1024 line height, 2048 overflow, 4096
        // soft wrap, 8192 max lines, 16384 min lines, 65536 style. For example mask 12 leaves
        // colour and size unspecified. Overflow code 2 is ellipsis, 3 visible, anything else clip.
        // With bit 65536 clear, a null style throws.
        Text(
            text, modifier ?: Modifier, if (mask and 4 != 0) Color.Unspecified else color as Color, unit(fontSize, 8),
            fontStyle, fontWeight, fontFamily, unit(letterSpacing, 128), textDecoration, textAlign, unit(lineHeight, 1024),
            if (mask and 2048 != 0) TextOverflow.Clip else when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
            if (mask and 4096 != 0) true else softWrap, if (mask and 8192 != 0) Int.MAX_VALUE else maxLines,
            if (mask and 16384 != 0) 1 else minLines, onTextLayout as ((TextLayoutResult) -> Unit)? ?: {},
            if (mask and 65536 != 0) LocalTextStyle.current else style!!,
        )
    }
}
