/*
 * One filter facet with its counts, selection mode and the terms it offers.
 */
package app.articles.model

data class Facet(
        val label: String,
        val key: String,
        val missing: Int,
        val total: Int,
        val other: Int,
        val multiSelect: Boolean,
        val terms: List<Term>
)
