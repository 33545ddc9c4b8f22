/*
 * Renders each FilterState onto the fragment's bound views. An error shows the status view with an
 * offline or generic message and a retry button. Loading shows the overlay and a spinner on
 * whichever action button is visible. A loaded state re-enables everything and chooses, from the
 * facets and the showAll flag, which buttons to show. Any other state leaves the views unchanged.
 */
package app.articlefilter.ui

import android.view.View
import app.articlepage.ui.ErrorState
import app.articlepage.ui.FilterState
import app.articlepage.ui.LoadedState
import app.articlepage.ui.LoadingState
import app.exception.NetworkException as OfflineException
import at.penny.app.R
import extensions.hide
import extensions.setVisible
import app.logs.AppLogger

internal class FilterStateUpdate(
    private val fragment: ArticleFilterFragment,
) {
    suspend fun update(state: FilterState) {
        if (state is ErrorState) {
            AppLogger.logger.logError(state.error)
            fragment.binding().success.hide()
            fragment.binding().statusView.visibility = View.VISIBLE
            if (state.error is OfflineException) {
                fragment.binding().statusView.showOfflineError()
            } else {
                fragment.binding().statusView.showGenericError()
            }
            // Kind 1 routes the status button to onFilterClick, which calls reload on the view
            // model.
            fragment.binding().statusView.setOnButtonClickListener(FilterClickHandler(fragment, 1))
        } else if (state == LoadingState) {
            fragment.binding().success.visibility = View.VISIBLE
            fragment.binding().statusView.hide()

            fragment.binding().overlay.setVisible(true)
            // Show the progress indicator on whichever action button is currently visible.
            if (fragment.binding().showAllArticlesBtnNoChanges.visibility == View.VISIBLE) {
                fragment.binding().showAllArticlesBtnNoChanges.isEnabled = false
                fragment.binding().progressBarShowAllNoChanges.setVisible(true)
            } else if (fragment.binding().showAllArticlesBtn.visibility == View.VISIBLE) {
                fragment.binding().showAllArticlesBtn.isEnabled = false
                fragment.binding().progressBarShowAll.setVisible(true)
            } else if (fragment.binding().applyBtnNoChange.visibility == View.VISIBLE) {
                fragment.binding().applyBtnNoChange.isEnabled = false
                fragment.binding().progressBarApplyNoChanges.setVisible(true)
                fragment.binding().resetBtn.isEnabled = false
            } else if (fragment.binding().applyBtn.visibility == View.VISIBLE) {
                fragment.binding().applyBtn.isEnabled = false
                fragment.binding().progressBarApply.setVisible(true)
                fragment.binding().resetBtn.isEnabled = false
            }
        } else if (state is LoadedState) {
            fragment.binding().success.visibility = View.VISIBLE
            fragment.binding().statusView.hide()

            // Every button is re-enabled and every spinner hidden, whichever one the loading
            // branch changed, so no button stays disabled after a load.
            fragment.binding().overlay.setVisible(false)
            fragment.binding().showAllArticlesBtnNoChanges.isEnabled = true
            fragment.binding().showAllArticlesBtn.isEnabled = true
            fragment.binding().applyBtnNoChange.isEnabled = true
            fragment.binding().applyBtn.isEnabled = true
            fragment.binding().resetBtn.isEnabled = true

            fragment.binding().progressBarShowAllNoChanges.setVisible(false)
            fragment.binding().progressBarShowAll.setVisible(false)
            fragment.binding().progressBarApplyNoChanges.setVisible(false)
            fragment.binding().progressBarApply.setVisible(false)

            val facets = state.facets
            val showAllArticles = state.showAll
            // If any term in any facet is active, the apply pair and reset are shown; otherwise
            // the show-all pair is shown. In both cases showAll picks the plain button when true
            // and the NoChange variant when false.
            if (facets.any { it.terms.any { it.active } }) {
                fragment.binding().showAllArticlesBtn.setVisible(false)
                fragment.binding().showAllArticlesBtnNoChanges.setVisible(false)
                fragment.binding().applyBtn.setVisible(showAllArticles)
                fragment.binding().applyBtnNoChange.setVisible(!showAllArticles)
                fragment.binding().resetBtn.setVisible(true)
                // Example: with count 12, both apply buttons get ArticleList_ShowFilteredButton
                // formatted with "12", so whichever one is visible shows the same text.
                fragment.binding().applyBtn.text =
                    fragment.getString(
                        R.string.ArticleList_ShowFilteredButton,
                        state.count.toString(),
                    )
                fragment.binding().applyBtnNoChange.text =
                    fragment.getString(
                        R.string.ArticleList_ShowFilteredButton,
                        state.count.toString(),
                    )
            } else {
                // With no active terms, nothing can be reset, so reset is hidden along with both
                // apply buttons.
                fragment.binding().showAllArticlesBtn.setVisible(showAllArticles)
                fragment.binding().showAllArticlesBtnNoChanges.setVisible(!showAllArticles)
                fragment.binding().applyBtn.setVisible(false)
                fragment.binding().applyBtnNoChange.setVisible(false)
                fragment.binding().resetBtn.setVisible(false)
            }
        }
    }
}
