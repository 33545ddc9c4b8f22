/*
 * No-argument function whose result depends on action. Code 0 dismisses the fragment and returns
 * what dismiss returns. Any other code returns the fragment's viewModelFactory.
 */
package app.shoppinglist.ui

class ViewModelSetup(private val fragment: ShoppingListComposeFragment, private val action: Int) : Function0<Any> {
    override operator fun invoke(): Any =
        when (action) {
            0 -> fragment.dismiss()
            else -> fragment.viewModelFactory
        }
}
