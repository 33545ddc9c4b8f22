/*
 * Dispatches on the type code to decide how sheet state and slide events affect the target. Types
 * 0 and 1 react only to state 5 and ignore sliding, and any other type swaps the view background.
 */
package app.sheet

import android.view.View
import at.penny.app.R
import app.storefinder.StoreFinderFragment

class SheetCallbackAdapter(val target: Any, val type: Int) : SheetCallback() {
    override fun onStateChanged(view: View, i: Int) {
        when (type) {
            0 -> {
                if (i == 5) (target as InfoMessage).cancel()
            }
            1 -> {
                if (i == 5) (target as SheetDialogFragment).n(false, false)
            }
            else -> {
                if (i == 3) view.setBackgroundColor(-1)
                else view.setBackgroundResource(R.drawable.background_bottomsheet)
            }
        }
    }

    override fun onSlide(view: View, offset: Float) {
        // Other types map offset to overlay alpha as 2 minus 2 times offset, clamped to 0..1: 0.5
        // gives 1, 0.75 gives 0.5, and 1 gives 0.
        when (type) {
            0, 1 -> {

            }
            else -> (target as StoreFinderFragment).binding.overlay.alpha =
                (offset * -2.0f + 2.0f).coerceIn(0.0f..1.0f)
        }

    }
}
