package databinding

import android.view.View
import android.widget.FrameLayout
import at.penny.app.R
import digital.riag.appsolution.common.view.LoadingView
import digital.riag.appsolution.common.view.StatusView
import digital.riag.appsolution.contentpage.presentation.ContentPageSuccessScreenView

/** Binding of `fragment_contentpage.xml`: the page's list, its status (error, info) and loading views. */
class FragmentContentpageBinding private constructor(
    val root: FrameLayout,
    val contentSuccessScreenView: ContentPageSuccessScreenView,
    val contentStatusView: StatusView,
    val contentLoadingView: LoadingView,
) {
    companion object {
        /**
         * Only looks up; the view must be the layout's FrameLayout root, or the cast throws. The
         * views are found beneath it.
         */
        fun bind(view: View) = FragmentContentpageBinding(
            view as FrameLayout, view.findViewById(R.id.contentSuccessScreenView),
            view.findViewById(R.id.contentStatusView), view.findViewById(R.id.contentLoadingView),
        )
    }
}
