/*
 * Serves as a TextView setup function. It applies size, typeface, color, line spacing and
 * selectability, then sets HTML-rendered text and a click handler. All values come from the
 * constructor. context is read only for the primary color on Android Q and later.
 */
package state

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView

import at.penny.app.R
import app.logs.ArticleMapper
import activities.DeepLinkMovementMethod
import activities.ListTagHandler

// Styles a TextView, renders the text as HTML and tints the selection highlight and handles
class TextViewConfigurer(val textSize: Float, val typeface: Typeface, val color: Long, val text: String, val context: Context, val onClick: () -> Unit) : Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        textView.apply {
            // this@TextViewConfigurer is required because, inside apply, textSize and typeface
            // resolve to the TextView's own properties.
            this.textSize = this@TextViewConfigurer.textSize
            this.typeface = this@TextViewConfigurer.typeface
            this.setTextColor(androidx.compose.ui.graphics.a_2.t(this@TextViewConfigurer.color))
            // Adds 5 extra pixels between lines and keeps the multiplier at 1.
            this.setLineSpacing(5f, 1.0f)
            this.setTextIsSelectable(true)
            this.movementMethod = DeepLinkMovementMethod()
            // A null result from toHtml becomes an empty string before conversion.
            this.text = w3.c_2.b(ArticleMapper.toHtml(this@TextViewConfigurer.text) ?: "", 0, null, ListTagHandler())
            // Kind 0 is passed, though every kind calls onClick the same way.
            this.setOnClickListener(ClickListenerAdapter(0, this@TextViewConfigurer.onClick))
            // The textSelectHandle getters exist only from API 29, so the version check must run
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this.textSelectHandleRight != null && this.textSelectHandleLeft != null ) { // Check to make sure handles are non-null
                val context = this@TextViewConfigurer.context
                this.highlightColor = q3.a_2.d(context.getColor(R.color.primary), 51)
                this.textSelectHandleRight?.current?.setTint(context.getColor(R.color.primary)) // Tint the selection handles
                this.textSelectHandleLeft?.current?.setTint(context.getColor(R.color.primary))
            }
        }
    }
}
