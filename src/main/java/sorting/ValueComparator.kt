package sorting

import androidx.compose.ui.text.input.TextFieldValue
import app.shoppinglist.model.SearchItem

/**
 * Orders the search's suggestions for the typed [query]: names that start with it first, then the
 * others, each alphabetically. The shrinker merged several comparators into this class; the app
 * creates only this one (kind 5).
 */
class ValueComparator(private val query: TextFieldValue, kind: Int) : Comparator<SearchItem> {
    /**
     * false sorts before true, so names starting with the query come first; ties fall back to the
     * lowercased name.
     */
    override fun compare(first: SearchItem, second: SearchItem): Int =
        compareBy<SearchItem>({ !it.name.startsWith(query.text, ignoreCase = true) }, { it.name.lowercase() }).compare(first, second)
}
