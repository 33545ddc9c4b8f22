/** Joins the shrunk names of Compose Material (androidx.compose.material) to the real API. */
@file:OptIn(InternalComposeApi::class)

package o0

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import at.penny.app.R
import u0.call

typealias c1_2 = androidx.compose.material.Colors

fun c1_2.a(): Color = surface
fun c1_2.c(): Color = onSurface
fun c1_2.d(): Color = onPrimary
fun c1_2.e(): Color = onBackground
fun c1_2.f(): Color = primary
fun c1_2.h(): Color = background

/** The theme colours local; Material keeps it internal, so it is read through its accessor. */
object e1_2 {
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    val a: CompositionLocal<c1_2> get() = androidx.compose.material.LocalColors
}

/** Icon: the arguments come in the shrunk order, the default mask counts painter, description, modifier, tint. */
object c4_2 {
    fun a(changed: Int, default: Int, tint: Color, composer: Composer, modifier: Modifier?, painter: Painter, contentDescription: String?) =
        composer.call {
            Icon(painter, contentDescription, modifier ?: Modifier,
                if (default and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else tint)
        }
}

/**
 * MaterialTheme, which the shrinker merged with the password visibility icon: the icon shows what
 * a tap does, hide while the password is visible, show while it is hidden.
 */
object g3_2 {
    val a: g3_2 get() = this

    fun c(composer: Composer): c1_2 = composer.consume(e1_2.a)

    fun a(visible: Boolean, modifier: Modifier?, composer: Composer, changed: Int, default: Int) = composer.call {
        Icon(painterResource(if (visible) R.drawable.ic_password_hide else R.drawable.ic_password_show),
            if (visible) "Hide password" else "Show password", modifier ?: Modifier)
    }
}
