/*
 * Shared callbacks whose behaviour is fixed by kind. The companion holds one instance for each
 * kind from 0 to 4, and each caller must pass a value whose type matches that kind.
 */
package app.content2

import activities.LoginStep
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * Small shared callbacks, selected by [kind]
 */
internal class SwitchLambda(private val kind: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        (value as Intent).putExtra("EXTRA_OPENED_FROM_BANNER", true)
      }

      1 -> {
        (value as SemanticsPropertyReceiver).heading()
      }

      2 -> {
        (value as Intent).putExtra("MODE", LoginStep.LOGIN)
      }

      else -> {
        // the string is accepted and ignored
        value as String
      }
    }
  }

  companion object {
    @JvmField
    val OPENED_FROM_BANNER = SwitchLambda(0)

    @JvmField
    val SEMANTICS = SwitchLambda(1)

    @JvmField
    val LOGIN_MODE = SwitchLambda(2)

    /**
     * Kinds 3 and 4 both fall to the else branch, so this instance and the next behave the same:
     * they cast the value to String and do nothing else.
     */
    @JvmField
    val STRING_NO_OP = SwitchLambda(3)

    @JvmField
    val STRING_NO_OP_SECOND = SwitchLambda(4)
  }
}
