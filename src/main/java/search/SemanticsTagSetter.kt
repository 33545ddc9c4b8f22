@file:OptIn(ExperimentalComposeUiApi::class)

package search

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Test tags set from the `semantics` blocks of the search composables.
 */
sealed class SemanticsTagSetter {
    /**
     * Tag for the search result products.
     */
    data object SEARCH_RESULT_PRODUCTS : SemanticsTagSetter()

    /**
     * Tag for the common search terms.
     */
    data object COMMON_SEARCH_TERMS : SemanticsTagSetter()

    /**
     * Sets no tag.
     */
    data object NONE : SemanticsTagSetter()

    /**
     * Exposes the test tags as resource ids and sets this tag on [receiver].
     */
    fun setTag(receiver: SemanticsPropertyReceiver) {
        /**
         * NONE falls to the else branch and leaves the receiver untouched, so no test tag and no
         * resource id exposure is set for it.
         */
        when (this) {
            is SEARCH_RESULT_PRODUCTS -> {
                // Exposing test tags as resource ids lets UI tests outside Compose find the node
                // by this tag; the flag is set together with each tag so neither tag is set
                // without it.
                receiver.testTagsAsResourceId = true
                receiver.testTag = "searchResultProducts"
            }
            is COMMON_SEARCH_TERMS -> {
                receiver.testTagsAsResourceId = true
                receiver.testTag = "commonSearchTerms"
            }
            else -> Unit
        }
    }
}
