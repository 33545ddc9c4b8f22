/*
 * Builds an ArticleFilterBinding from the inflated root of the article filter screen. It looks up
 * each child view by resource id and casts it to its widget type. The lookups run in a fixed
 * order, and the first id that is not found ends the bind through throwMissing, so a binding is
 * never returned with only some of its views.
 */
package app.articlefilter.ui

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import at.penny.app.R
import databinding.ArticleFilterBinding
import digital.riag.appsolution.articlepage.presentation.compose.articlefilter.FilterListView
import digital.riag.appsolution.common.view.StatusView
import androidx.viewbinding.ViewBindings

/** ViewBinding-style binder. Looks up the article filter views and fails on the first missing one. */
internal object ArticleFilterBinder : (View) -> ArticleFilterBinding {
    override fun invoke(rootView: View): ArticleFilterBinding {
        // The nullable cast lets a missing view reach the elvis branch as null, but a view of
        // another type throws ClassCastException here instead.
        val applyBtn = ViewBindings.findChildViewById(rootView,
                R.id.applyBtn) as Button?
            ?: throwMissing(rootView, R.id.applyBtn)
        val applyBtnNoChange = ViewBindings.findChildViewById(rootView,
                R.id.applyBtnNoChange) as Button?
            ?: throwMissing(rootView, R.id.applyBtnNoChange)
        // A missing barrier still fails the bind, even though it is not handed to the binding
        // below.
        val barrierButtonsTop = ViewBindings.findChildViewById(rootView,
                R.id.barrierButtonsTop) as Barrier?
            ?: throwMissing(rootView, R.id.barrierButtonsTop)
        val filterList = ViewBindings.findChildViewById(rootView,
                R.id.filterList) as FilterListView?
            ?: throwMissing(rootView, R.id.filterList)
        val overlay = ViewBindings.findChildViewById<View>(rootView,
                R.id.overlay)
            ?: throwMissing(rootView, R.id.overlay)
        val progressBarApply = ViewBindings.findChildViewById(rootView,
                R.id.progressBarApply) as ProgressBar?
            ?: throwMissing(rootView, R.id.progressBarApply)
        val progressBarApplyNoChanges = ViewBindings.findChildViewById(rootView,
                R.id.progressBarApplyNoChanges) as ProgressBar?
            ?: throwMissing(rootView, R.id.progressBarApplyNoChanges)
        val progressBarShowAll = ViewBindings.findChildViewById(rootView,
                R.id.progressBarShowAll) as ProgressBar?
            ?: throwMissing(rootView, R.id.progressBarShowAll)
        val progressBarShowAllNoChanges = ViewBindings.findChildViewById(rootView,
                R.id.progressBarShowAllNoChanges) as ProgressBar?
            ?: throwMissing(rootView, R.id.progressBarShowAllNoChanges)
        val resetBtn = ViewBindings.findChildViewById(rootView,
                R.id.resetBtn) as Button?
            ?: throwMissing(rootView, R.id.resetBtn)
        val separator = ViewBindings.findChildViewById<View>(rootView,
                R.id.separator)
            ?: throwMissing(rootView, R.id.separator)
        val showAllArticlesBtn = ViewBindings.findChildViewById(rootView,
                R.id.showAllArticlesBtn) as Button?
            ?: throwMissing(rootView, R.id.showAllArticlesBtn)
        val showAllArticlesBtnNoChanges = ViewBindings.findChildViewById(rootView,
                R.id.showAllArticlesBtnNoChanges) as Button?
            ?: throwMissing(rootView, R.id.showAllArticlesBtnNoChanges)
        val statusView = ViewBindings.findChildViewById(rootView,
                R.id.statusView) as StatusView?
            ?: throwMissing(rootView, R.id.statusView)
        val success = ViewBindings.findChildViewById(rootView,
                R.id.success) as ConstraintLayout?
            ?: throwMissing(rootView, R.id.success)
        // The root must be a FrameLayout; any other root type throws ClassCastException here,
        // before the binding is built.
        rootView as FrameLayout
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return ArticleFilterBinding(
            applyBtn,
            applyBtnNoChange,
            filterList,
            overlay,
            progressBarApply,
            progressBarApplyNoChanges,
            progressBarShowAll,
            progressBarShowAllNoChanges,
            resetBtn,
            showAllArticlesBtn,
            showAllArticlesBtnNoChanges,
            statusView,
            success,
        )
    }

    /**
     * Returning Nothing lets this call sit on the right of each elvis, so the compiler treats
     * every looked-up view as non-null afterwards.
     */
    private fun throwMissing(root: View, id: Int): Nothing {
        // The full resource name, such as package:id/entry, is put in the message so the missing
        // view can be identified.
        val name = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
}
