// Joins the shrunk name of Dagger's provides check for the Java graph classes (util.ArticleItemKt).
package util

fun <T> checkNotNull(value: T): T = dagger.internal.Preconditions.checkNotNullFromProvides(value)
