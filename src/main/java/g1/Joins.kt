/** Joins the shrunk names of Compose ui (androidx.compose.ui: Modifier, Alignment) to the real API. */
package g1

import androidx.compose.ui.Alignment

typealias Modifier = androidx.compose.ui.Modifier
typealias p_2 = androidx.compose.ui.Modifier
typealias m_2 = androidx.compose.ui.Modifier.Companion
typealias a_2 = androidx.compose.ui.Alignment.Companion

val m_2.b: Modifier get() = this
val a_2.a: Alignment get() = TopStart
val a_2.b: Alignment get() = TopCenter
val a_2.c: Alignment get() = TopEnd
val a_2.d: Alignment get() = CenterStart
val a_2.e: Alignment get() = Center
val a_2.f: Alignment get() = CenterEnd
val a_2.g: Alignment get() = BottomStart
val a_2.h: Alignment get() = BottomCenter
val a_2.i: Alignment get() = BottomEnd
val a_2.j: Alignment.Vertical get() = Top
val a_2.k: Alignment.Vertical get() = CenterVertically
val a_2.l: Alignment.Vertical get() = Bottom
val a_2.m: Alignment.Horizontal get() = Start
val a_2.n: Alignment.Horizontal get() = CenterHorizontally
val a_2.o: Alignment.Horizontal get() = End
fun Modifier.p(other: Modifier): Modifier = then(other)
