package xm

/**
 * Joins the shrunk name of Dagger's provider type: the graph classes keep their providers under it.
 * A real interface, not a typealias, since Java fields and classes name it.
 */
fun interface a_2<T> : dagger.internal.Provider<T>
