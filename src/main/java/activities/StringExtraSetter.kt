/*
 * Factories for intent-extra setters built from string values, plus helpers that return Compose
 * semantics blocks setting a test tag and a function that prefixes lines.
 */
package activities

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

fun interface StringExtraSetter: (Intent) -> Unit {fun applyExtras(intent: Intent)
    override fun invoke(intent: Intent) = applyExtras(intent)




    companion object {
        // The string is parsed only when the setter runs, so a non-numeric value throws
        // NumberFormatException at that point, not here.
        fun tabIndexExtra(value: String) = StringExtraSetter { it.putExtra("TAB_INDEX", value.toInt()) }
        fun pageSlugExtra(value: String) = StringExtraSetter {it.putExtra("SLUG",value)}
        fun categoryExtra(value: String) = StringExtraSetter { it.putExtra("CODENAME", value) }
        fun productQueryExtra(value: String) = StringExtraSetter { it.putExtra("SLUG", value)
        }

        fun testTagFirst(value: String): SemanticsPropertyReceiver.() -> Unit = { testTag = value }
        fun testTagSecond(value: String): SemanticsPropertyReceiver.() -> Unit = { testTag = value }
        fun testTagThird(value: String): SemanticsPropertyReceiver.() -> Unit = { testTag = value }

        // For example, prefix "- " turns "item" into "- item".
        fun linePrefix(prefix: String): (String) -> String = { line -> prefix + line }
    }


}
