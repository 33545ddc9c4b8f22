/*
 * Dismissible fragment that hosts the shopping list sheet in Compose. Its view model lives in the
 * host activity's ViewModelStore, so it is shared with other users of that store. The view model
 * is created with a factory that onAttach takes from the DI component. viewModel must not be read
 * before onAttach, because viewModelFactory is uninitialized until then.
 */
package app.shoppinglist.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.shoppinglist.di.ShoppingListComponent
import app.ui.base.DismissibleFragment

class ShoppingListComposeFragment : DismissibleFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: ShoppingListViewModel by createViewModelLazy(
        ShoppingListViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ShoppingListComponent.holder.get(requireActivity()).viewModelFactoryProvider.get().let { viewModelFactory = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposing the composition with the view tree's lifecycle keeps the content from
            // outliving the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Action 1 wraps the sheet in the app theme.
            setContent { ShoppingListContentLambda(this@ShoppingListComposeFragment, 1).content() }
        }
}
