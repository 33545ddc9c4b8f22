/*
 * Wraps a no-argument function as a View.OnClickListener, so a Kotlin lambda can be attached with
 * setOnClickListener.
 */
package state

import android.view.View

// Java click listener to Kotlin lambda
class ClickListenerAdapter(val kind : Int, p: Function0<Unit>) : View.OnClickListener {
    val listener : Function0<Unit> = p
    override fun onClick(view: View) {      
        // Every kind calls the listener the same way.
        when (kind) {
            0 -> listener()
            else -> listener()
        }
    }
}
