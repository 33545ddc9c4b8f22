/*
 * Supplies a view model's creation extras on demand by reading them from the given activity; every
 * index, including any outside 0 to 2, yields the same activity defaults.
 */
package app.devsettings2

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasLambda(private val owner: ComponentActivity, private val index: Int) :
    () -> CreationExtras {

    private fun getCreationExtras(): CreationExtras {
        when (index) {
            0 -> return owner.defaultViewModelCreationExtras
            1 -> return owner.defaultViewModelCreationExtras
            2 -> return owner.defaultViewModelCreationExtras
            else -> return owner.defaultViewModelCreationExtras
        }
    }

    override fun invoke(): CreationExtras {
        return this.getCreationExtras()
    }
}
