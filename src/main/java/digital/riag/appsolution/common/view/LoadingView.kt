/*
 * Inflates the view_loading layout into itself and fills its own background with the theme's
 * colorBackground; both happen in init, so code and XML construction behave alike.
 */
package digital.riag.appsolution.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import at.penny.app.R
import extensions.resolveThemeColor

class LoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

  init {
    inflate(context, R.layout.view_loading, this)
    setBackgroundColor(context.resolveThemeColor(android.R.attr.colorBackground))
  }
}
