package app.formatting

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/** A text with HTML markup, in [fontSize] sp and [color]. */
@Composable
fun FormattedText(text: String, modifier: Modifier, fontSize: Float, color: Color) {
    // The update block runs on creation and again on recomposition, so the view follows a new
    // text, size or colour.
    AndroidView(factory = ::TextView, modifier = modifier) {
        // Compact mode puts a single line break between block elements instead of a blank line.
        it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // TextView.textSize is read as sp, so fontSize is taken in sp.
        it.textSize = fontSize
        it.setTextColor(color.toArgb())
    }
}
