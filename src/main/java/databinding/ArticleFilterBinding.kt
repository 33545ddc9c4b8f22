package databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import digital.riag.appsolution.articlepage.presentation.compose.articlefilter.FilterListView
import digital.riag.appsolution.common.view.StatusView

/** Binding of `fragment_article_filter.xml`, made by [app.articlefilter.ui.ArticleFilterBinder]. */
class ArticleFilterBinding(
    val applyBtn: Button,
    val applyBtnNoChange: Button,
    val filterList: FilterListView,
    val overlay: View,
    val progressBarApply: ProgressBar,
    val progressBarApplyNoChanges: ProgressBar,
    val progressBarShowAll: ProgressBar,
    val progressBarShowAllNoChanges: ProgressBar,
    val resetBtn: Button,
    val showAllArticlesBtn: Button,
    val showAllArticlesBtnNoChanges: Button,
    val statusView: StatusView,
    val success: ConstraintLayout,
)
