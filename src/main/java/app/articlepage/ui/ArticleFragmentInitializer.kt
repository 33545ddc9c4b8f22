package app.articlepage.ui

import app.articles.model.SortingOption2
import at.penny.app.R
import dialogs.ChoiceDialogBuilder

/** The lazy values of an article list screen: 6 its sort dialog, 7 the labels of the sort orders. */
class ArticleFragmentInitializer(private val fragment: BaseArticleFragment, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 6 yields the labels map, so each caller must cast the result to what its
     * kind builds.
     */
    override fun invoke(): Any = when (kind) {
        // requireContext throws while the fragment is detached, so this value must first be read
        // after attachment.
        6 -> ChoiceDialogBuilder(fragment.requireContext()).setTitle(R.string.ArticleList_SortTitle)
        else -> mapOf(
            SortingOption2.RELEVANCE to fragment.getString(R.string.ArticleList_Sort_RELEVANCE),
            SortingOption2.NAME_ASC to fragment.getString(R.string.ArticleList_Sort_NAME_ASC),
            SortingOption2.NAME_DESC to fragment.getString(R.string.ArticleList_Sort_NAME_DESC),
            SortingOption2.PRICE_ASC to fragment.getString(R.string.ArticleList_Sort_PRICE_ASC),
            SortingOption2.PRICE_DESC to fragment.getString(R.string.ArticleList_Sort_PRICE_DESC),
            SortingOption2.MOST_BOUGHT to fragment.getString(R.string.ArticleList_Sort_MOST_BOUGHT),
            SortingOption2.LAST_ADDED to fragment.getString(R.string.ArticleList_Sort_LAST_ADDED),
        )
    }
}
