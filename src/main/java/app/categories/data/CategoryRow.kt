/*
 * Holds one category as a name, an icon and a loosely typed item list, plus a creation date that
 * defaults to construction time.
 */
package app.categories.data

import digital.riag.appsolution.models.response.ImageDTO
import java.time.LocalDateTime

class CategoryRow(
    val name: String,
    val icon: ImageDTO,
    val items: List<*>,
) {
    var creationDate: LocalDateTime

    init {
        this.creationDate = LocalDateTime.now()
    }

    /**
     * creationDate is left out of equals, hashCode and toString, so two rows differing only by
     * date compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryRow) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        var result: Int = name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String =
        "CategoryDbEntity(name=${this.name}, icon=${this.icon}, items=${this.items})"
}
