package app.persistence

import app.categories.data.CategoryRow
import base.ComposeUtils
import digital.riag.appsolution.models.response.CategoryDTO

/** Turns the categories of the shopping list config into rows of the categories database. */
class DbMapper : ComposeUtils() {
    /**
     * Gives one row per category in the same order; an empty list gives no rows.
     */
    fun map(from: List<CategoryDTO>): List<CategoryRow> = from.map { CategoryRow(it.name, it.icon, it.items) }
}
