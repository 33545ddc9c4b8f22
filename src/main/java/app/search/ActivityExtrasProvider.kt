/*
 * Supplies view model creation extras taken from the activity that hosts the fragment, as a
 * no-argument function that can be passed wherever an extras provider is expected.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(val fragment: Fragment, val kind: Int) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extras()
    }

    fun extras(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
