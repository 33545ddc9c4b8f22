package uitext

import android.content.Context
import app.snackbar.DynamicMessage
import app.snackbar.StaticMessage
import app.snackbar.Text

/** The string a [Text] shows in this context. */
fun Text.resolveText(context: Context): String = when (this) {
    is StaticMessage -> context.getString(resId, *args.toTypedArray())
    is DynamicMessage -> value
}
