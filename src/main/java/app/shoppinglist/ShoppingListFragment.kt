/*
 * Hosts the shopping list screen in a ComposeView and creates its view model lazily with a factory
 * taken from the activity's dependency component. onAttach must store that factory before anything
 * reads viewModel, because the factory lambda returns the lateinit field. The themed screen wraps
 * the inner content, which collects the view model state and routes user actions back through
 * ShoppingListLambda.
 */
package app.shoppinglist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.logs.UiHelpers
import app.shoppinglist.di.ShoppingListComponent

class ShoppingListFragment : Fragment() {
    /**
     * Read only through ShoppingListLambda index 2; accessing it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The owner lambda returns this fragment, so the view model lives in the fragment's own store;
     * extras fall back to CreationExtras.Empty when the owner provides no default factory.
     */
    val viewModel: ShoppingListViewModel by UiHelpers.createLazy(
        LazyThreadSafetyMode.NONE,
        DelegatingProviderLambda(0) { this }
    ).let { ownerLazy ->
        ViewModelLazy(
            ShoppingListViewModel::class,
            { (ownerLazy.value as ViewModelStoreOwner).viewModelStore },
            ShoppingListLambda(this, 2) as () -> ViewModelProvider.Factory,
            { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is looked up per host activity.
        val componentHolder = ShoppingListComponent.holder
        val activity = requireActivity()
        (componentHolder.get(activity) as ShoppingListComponent).viewModelFactoryProvider.get().let {
            viewModelFactory = it as ViewModelProvider.Factory
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
        // outlive the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Index 1 selects the themed wrapper, which then renders index 0 inside the theme.
            ShoppingListScreenContent(
                this,
                1
            ).invoke()
        }
        return composeView
    }
}
