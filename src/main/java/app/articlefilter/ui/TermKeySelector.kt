/*
 * Maps each Term to its label string and ignores every other field.
 */
package app.articlefilter.ui

import app.articles.model.Term

internal object TermKeySelector : (Term) -> String {
    override fun invoke(t: Term): String = t.label
}
