/*
 * Opens the details of the store at the row's bound position, through the adapter's listener,
 * which must be a StoreFinderFragment.
 */
package app.storefinder

import android.view.View

class StoreClickListener(
    val adapter: StoreListAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val item = adapter.stores[position]
        (adapter.listener as StoreFinderFragment).showStoreDetails(item)
    }
}
