/*
 * Turns a list state into a list of its first visible index and its scroll offset value, ignoring
 * the saver scope.
 */
package app.compose.lambdas

import app.compose.saveable.StateSaverScope
import app.compose.lambdas.ListState
import app.ui.compose.listOfVarargs

public val indexedHashKey: (StateSaverScope, ListState) -> Any = { _, state ->
    listOfVarargs(state.firstVisibleIndex, state.scrollPosition.offset.value)
}
