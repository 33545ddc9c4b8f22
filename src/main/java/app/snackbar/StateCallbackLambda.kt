/*
 * Reads a function from Compose State and, if it is non-null, calls it with a freshly provided
 * value.
 */
package app.snackbar

import androidx.compose.runtime.State

public class StateCallbackLambda(
  private val valueProvider: () -> Any,
  private val state: State<*>,
) {
  @Suppress("UNCHECKED_CAST")
  public suspend operator fun invoke() {
    (state.value as ((Any) -> Unit)?)?.invoke(valueProvider.invoke())
  }
}
