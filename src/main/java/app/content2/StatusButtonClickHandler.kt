/*
 * Works as a view click listener that opens the given status action's link with the clicked view's
 * context.
 */
package app.content2

import android.view.View
import app.article4.InfoViewAction
import extensions.openLink

class StatusButtonClickHandler(
    private val action: InfoViewAction,
) : (View) -> Unit {
    override fun invoke(view: View) {
        openLink(view.context, action.link)
    }
}
