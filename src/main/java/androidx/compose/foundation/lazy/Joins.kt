/** Joins the shrunk names of Compose's lazy lists (androidx.compose.foundation.lazy) to the real API. */
package androidx.compose.foundation.lazy

/**
 * The same type under a second name, so values pass between the two without conversion.
 */
typealias a_2 = LazyItemScope
