package elements

import android.content.Context
import androidx.room.Room
import app.mainactivity.callbacks.LayoutDebugHelper
import dagger.internal.Factory
import digital.riag.appsolution.common.shoppinglist.db.ShoppingListDb
import javax.inject.Provider

/**
 * Shared factory of the shopping list's storage bindings; [kind] 1 builds the database from the
 * context [source] gives, 0 the list's DAO from the database.
 */
class ElementFactory(
    private val module: LayoutDebugHelper,
    private val source: Provider<*>,
    private val kind: Int,
) : Factory<Any> {
    /**
     * Any kind other than 0 builds a database, not only 1. Each build opens a new instance on the
     * "shoppinglist" file, and a renamed file starts empty.
     */
    override fun get(): Any = when (kind) {
        0 -> (source.get() as ShoppingListDb).shoppingListDao()
        else -> Room.databaseBuilder(source.get() as Context, ShoppingListDb::class.java, "shoppinglist")
            .addTypeConverter(ShoppingListDb.typeConverter)
            .build()
    }
}
