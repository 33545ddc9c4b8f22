/** Joins the shrunk names of Compose ui (androidx.compose.ui: Modifier, Alignment) to the real API. */
package g1

import androidx.compose.ui.Alignment

typealias Modifier = androidx.compose.ui.Modifier
/**
 * The same Modifier type under a second name.
 */
typealias p_2 = androidx.compose.ui.Modifier

/**
 * This modifier's elements come first and other's after, so the order changes the result.
 */
fun Modifier.p(other: Modifier): Modifier = then(other)

/** The Modifier companion, the empty modifier. */
object m_2 {
    // The empty modifier adds nothing when chained.
    val b: Modifier = Modifier
}

/** The Alignment companion's values, by their place in Alignment.kt. */
object a_2 {
    /**
     * The letters run the nine two-dimensional alignments first, then the vertical, then the
     * horizontal ones.
     */
    val a = Alignment.TopStart
    val b = Alignment.TopCenter
    val c = Alignment.TopEnd
    val d = Alignment.CenterStart
    val e = Alignment.Center
    val f = Alignment.CenterEnd
    val g = Alignment.BottomStart
    val h = Alignment.BottomCenter
    val i = Alignment.BottomEnd
    val j = Alignment.Top
    val k = Alignment.CenterVertically
    val l = Alignment.Bottom
    val m = Alignment.Start
    val n = Alignment.CenterHorizontally
    val o = Alignment.End
}
