package app.articlefilter.ui

import android.view.View

/**
 * A View.OnClickListener that forwards the clicked view to the (View)->Unit handler given at
 * construction time. The kind tells the registered handlers apart.
 */
internal class ClickDispatcher(
    private val kind: Int,
    private val onClick: (View) -> Unit,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Every kind, listed or not, calls the same handler, so the kind changes no behaviour
            // here.
            0, 1, 2, 3 -> onClick.invoke(v)
            else -> onClick.invoke(v)
        }
    }
}
