/*
 * Immutable shopping-list entry: quantity defaults to 1, isChecked to false and creationDate to
 * construction time.
 */
package app.shoppinglist.dao

import java.time.LocalDateTime

data class ListEntry(
    val id: String,
    val text: String,
    val isUserInput: Boolean,
    val icon: String? = null,
    val isChecked: Boolean = false,
    val categoryName: String,
    val sku: String? = null,
    val quantity: Int = 1,
    val creationDate: LocalDateTime = LocalDateTime.now()
)
