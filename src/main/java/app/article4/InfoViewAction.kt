/*
 * Pairs an action's display title with the Link it leads to.
 */
package app.article4

data class InfoViewAction(
    val title: String,
    val link: Link
)
