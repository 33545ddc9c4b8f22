/** Joins ComposeUiNode's companion (the `b2.l_2` joins) under the names the files import from `uinode`. */
package uinode

/**
 * The values are read once, when this object is first accessed.
 */
object ComposeNodeConstants {
    val constructor = b2.l_2.b
    val setMeasurePolicy = b2.l_2.f
    val setCompositionContext = b2.l_2.e
    val setInit = b2.l_2.i
}
