/*
 * Fragment that shows the shopping list screen in Compose. Like the compose fragment, it uses the
 * activity-scoped view model, built by a factory injected in onAttach, which must run before
 * viewModel is read. onCreateView sets the themed screen, and onViewCreated adds the toolbar menu.
 * openCategories is the add callback handed to the screen. It opens the categories activity and
 * switches the view model into editing, which BuildListItemsLambda receives as its expanded flag.
 */
package app.shoppinglist.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.mainactivity.callbacks.MenuActionHandler
import app.shoppinglist.di.ShoppingListComponent
import digital.riag.appsolution.shoppinglist.presentation.categories.CategoriesActivity

class ShoppingListFragment : Fragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: ShoppingListViewModel by createViewModelLazy(
        ShoppingListViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )
    /**
     * lazy calls ComposeFragmentCreator on first read and then keeps returning that same fragment.
     */
    val composeFactory by lazy(ComposeFragmentCreator)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ShoppingListComponent.holder.get(requireActivity()).viewModelFactoryProvider.get().let { viewModelFactory = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this@apply.setContent { ShoppingListScreenLambda(this@ShoppingListFragment, this@apply, 1).content() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passing viewLifecycleOwner makes the menu provider go away when the fragment's view is
        // destroyed, so recreating the view does not stack providers.
        requireActivity().addMenuProvider(MenuActionHandler(this, 2), viewLifecycleOwner)
    }

    /** The list's add button: opens the categories screen, from which items go on the list. */
    fun openCategories(view: ComposeView) {
        val context = view.context
        startActivity(Intent(context, CategoriesActivity::class.java))
        val viewModel = viewModel as ShoppingListViewModel
        viewModel.isEditingState.value = true
    }
}
