// Joins the shrunk name of Dagger's component check for the Java graph classes (app.checks.ArticleItemKt).
package app.checks

/**
 * Throws a NullPointerException when value is null, else returns it.
 */
fun <T> requireNonNull(value: T): T = dagger.internal.Preconditions.checkNotNullFromComponent(value)
