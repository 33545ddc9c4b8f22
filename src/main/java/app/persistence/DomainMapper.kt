package app.persistence

import app.categories.data.CategoryRow
import base.ComposeUtils
import digital.riag.appsolution.models.response.CategoryDTO

/** Turns stored category rows back into the categories of the shopping list config. */
class DomainMapper : ComposeUtils() {
    /**
     * The items cast is unchecked, so a row holding non-strings fails only when an item is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun map(from: List<CategoryRow>): List<CategoryDTO> = from.map { CategoryDTO(it.name, it.icon, it.items as List<String>) }
}
