/*
 * Supplies the fragment's viewModelFactory when invoked, reading it from the owner at call time
 * rather than at construction.
 */
package app.storefinder

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    val owner: StoreFinderFragment,
    val kind: Int,
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // every kind hands out the fragment's factory
        return this.owner.viewModelFactory
    }
}
