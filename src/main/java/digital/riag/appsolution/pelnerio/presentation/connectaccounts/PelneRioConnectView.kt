/*
 * A Compose-backed view whose composition strategy is set at construction and whose content is an
 * empty MyTheme.ThemeContent block.
 */
package digital.riag.appsolution.pelnerio.presentation.connectaccounts

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import c2.z2_2
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.theme.MyTheme

class PelneRioConnectView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs, 0) {

  private val mutableViewState = MutableStateFlow<Any?>(null)

  /**
   * Exposes the mutable flow as a read-only StateFlow that starts at null.
   */
  val viewState: StateFlow<Any?>
    get() = mutableViewState

  init {
    setViewCompositionStrategy(z2_2.b)
  }

  @Composable
  override fun Content() {
    MyTheme.ThemeContent {

    }
  }
}
