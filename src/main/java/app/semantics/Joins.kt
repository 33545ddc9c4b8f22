/** Joins Compose semantics types under the names the files import from `app.semantics`. */
package app.semantics

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

typealias SemanticsPropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** SemanticsPropertiesKt: the test tag setter. */
object SemanticsTagsKt {
    /**
     * Only delegates to setTestTag, so both names set the same tag.
     */
    fun testTag(receiver: SemanticsPropertyReceiver, tag: String) = setTestTag(receiver, tag)
    fun setTestTag(receiver: SemanticsPropertyReceiver, tag: String) { receiver.testTag = tag }
}

/** SemanticsPropertiesAndroidKt: test tags read as resource ids, the app's default for its screens. */
@OptIn(ExperimentalComposeUiApi::class)
object SemanticsTestTagsKt {
    /**
     * With this set, test tags are exposed as resource ids that UI Automator tests can find.
     */
    fun applyDefaults(receiver: SemanticsPropertyReceiver) { receiver.testTagsAsResourceId = true }
}
