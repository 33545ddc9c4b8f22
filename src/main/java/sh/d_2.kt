package sh

/** Joins the shrunk name of Dagger's map-of-providers factory (multibound view models). */
typealias d_2 = dagger.internal.MapProviderFactory<*, *>
