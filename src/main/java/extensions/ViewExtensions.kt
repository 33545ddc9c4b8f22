package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.hide() {
    // GONE also frees the view's space, unlike INVISIBLE.
    visibility = View.GONE
}

/** A colour resource of the app. */
fun Context.getColorCompat(id: Int) = ContextCompat.getColor(this, id)

/** The activity this context is or wraps, null when none. */
tailrec fun Context.findActivity(): Activity? = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.findActivity()

/** Shows the view, or removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    // Hidden views take no space in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** A colour attribute of the context's theme, e.g. its background colour. */
fun Context.resolveThemeColor(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // An attribute that doesn't resolve leaves data at 0, which is transparent.
    return value.data
}
