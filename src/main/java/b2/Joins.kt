/**
 * Joins the shrunk names of Compose ui nodes (androidx.compose.ui.node) to the real API. The node
 * type is published only to Compose's inline layouts, so its values are handed on with erased types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalComposeUiApi::class)

package b2

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode's companion: the node constructor and the setters a layout node's update runs. */
object l_2 {
    /**
     * Builds a new node, typed Any because the node type is not visible outside Compose's inline
     * layouts.
     */
    val b: () -> Any = ComposeUiNode.Constructor
    /**
     * Each setter is cast, unchecked, to an extension on Any so callers holding the node as Any
     * can call it.
     */
    val e = ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    val f = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    val i = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
}
