/*
 * Supplies type converters to the shopping list DAO, which wraps this lambda in lazy() so the
 * lookup runs once, on first use.
 */
package app.shoppinglist.dao

import kotlin.jvm.internal.Lambda
import persistence.Database
import app.categories.data.CategoryConverters as Converters

// Fetches a type converter registered on the database; providerId picks which one.
class ProviderLambda(val database: Database, val providerId: Int) : Lambda<Any>(0), Function0<Any> {
    /**
     * Id 0 gives the LocalDateTimeConverter and any other id gives the category converters. A
     * converter missing from the database throws IllegalStateException.
     */
    override fun invoke(): Any = when (providerId) {
        0 ->
            database.getTypeConverter(LocalDateTimeConverter::class.java)
                ?: error("Required value was null.")
        else ->
            database.getTypeConverter(Converters::class.java)
                ?: error("Required value was null.")
    }
}
