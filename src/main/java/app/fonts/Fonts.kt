package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import at.penny.app.R

/** The app font for a weight: the bold file from 700, the medium one from 500, regular below. */
fun Context.loadFont(weight: Int): Typeface? = ResourcesCompat.getFont(
    this,
    when {
        // Checked from the top down, so 700 and above never fall to medium. For example, 600 gives
        // medium and 400 gives regular.
        weight >= 700 -> R.font.font_bold
        weight >= 500 -> R.font.font_medium
        else -> R.font.font_regular
    }
)
