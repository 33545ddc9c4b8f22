package app.categories.data

import adapters.DeleteAdapter
import app.shoppinglist.dao.ProviderLambda
import app.util2.SynchronizedLazy
import digital.riag.appsolution.shoppinglist.db.categories.CategoriesDb_Impl
import helpers.InsertionAdapter
import storage.AppInfoProvider

/**
 * Holds the database and the adapters built on it. The query callables read database and
 * converters from here.
 */
class CategoryDaoImpl(
    __db: CategoriesDb_Impl,
) : CategoryDao {
    val database: AppInfoProvider

    val converters: SynchronizedLazy<*>

    val insertionAdapter: InsertionAdapter

    val deleteAdapter: DeleteAdapter

    init {
        // Converters are built on first use through SynchronizedLazy, not at construction.
        this.converters = SynchronizedLazy(ProviderLambda(__db, 1))
        this.database = __db
        this.insertionAdapter = InsertionAdapter(__db, this, 8)
        this.deleteAdapter = DeleteAdapter(__db, 4)
    }

    companion object {
        const val version = 0
    }
}
