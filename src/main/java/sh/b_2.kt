package sh

/** Joins the shrunk name of Dagger's factory type, which the merged factory classes implement. */
interface b_2<T> : dagger.internal.Factory<T>, xm.a_2<T>
