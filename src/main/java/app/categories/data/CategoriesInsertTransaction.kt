package app.categories.data

import app.logs.UiHelpers

/**
 * Suspend block that hands the rows to UiHelpers.submitListSuspend for this DAO.
 */
class CategoriesInsertTransaction(
    val daoImpl: CategoryDaoImpl,
    val list: MutableList<CategoryRow>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        UiHelpers.submitListSuspend(daoImpl, list)
    }
}
