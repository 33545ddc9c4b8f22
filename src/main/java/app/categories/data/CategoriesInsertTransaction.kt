package app.categories.data

/**
 * Suspend block of the DAO's insert transaction: replaces all stored categories with the rows.
 */
class CategoriesInsertTransaction(
    val daoImpl: CategoryDaoImpl,
    val list: MutableList<CategoryRow>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        daoImpl.deleteAdapter.deleteAll()
        daoImpl.insertionAdapter.insert(list)
    }
}
