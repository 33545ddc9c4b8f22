/*
 * Supplies a new ShoppingListComposeFragment on every invocation.
 */
package app.shoppinglist.ui

object ComposeFragmentCreator : Function0<ShoppingListComposeFragment> {
    override operator fun invoke(): ShoppingListComposeFragment =
        ShoppingListComposeFragment()
}
