/*
 * Routes one callback value to a fragment action chosen by kind: opening a link, handing text to
 * the view model, or reloading the page.
 */
package app.content2

import androidx.lifecycle.viewModelScope
import fragments.openLink
import fragments.requireStringArgument
import kotlinx.coroutines.launch

/**
 * Callbacks of [ContentPageFragment], selected by [kind]
 */
internal class ActionLambda(private val kind: Int, private val fragment: ContentPageFragment) :
  kotlin.jvm.functions.Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        // Kind 0 expects a String, and the cast throws ClassCastException for any other value.
        fragment.openLink(value as String)
      }

      1 -> {
        val text = value as String
        val viewModel = fragment.viewModel
        // The handler runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(block = StringInputHandler(viewModel, text))
      }

      else -> {
        // click on a view: reload the page named by the arguments
        fragment.viewModel.loadContentPage(
          fragment.requireStringArgument("CODENAME"),
          resetState = true,
          restoreUiState = false
        )
      }
    }
  }
}
