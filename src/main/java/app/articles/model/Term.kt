/*
 * One facet term with its label, value, optional count and active flag.
 */
package app.articles.model

data class Term(
        val label: String,
        val term: String,
        val count: Long?,
        val active: Boolean
)
