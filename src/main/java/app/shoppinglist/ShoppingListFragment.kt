package app.shoppinglist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.w1_2
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.logs.UiHelpers
import app.article5.DefaultCreationExtrasLambda
import app.shoppinglist.di.ShoppingListComponent
import app.shoppinglist.di.ShoppingListInjector

class ShoppingListFragment : Fragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * NONE skips synchronisation, so the view model must be read only from the main thread.
     */
    val viewModel: ShoppingListViewModel by UiHelpers.createLazy(
        LazyThreadSafetyMode.NONE,
        DelegatingProviderLambda(0, w1_2(this, 12))
    ).let { ownerLazy ->
        ViewModelLazy(
            ShoppingListViewModel::class,
            com.lansano.otpublishers.headless.UI.fragment.e_2(ownerLazy, 9),
            ShoppingListLambda(this, 2) as () -> ViewModelProvider.Factory,
            DefaultCreationExtrasLambda(ownerLazy, 3)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory is assigned here, before any view model access from onCreateView.
        val componentHolder = ShoppingListInjector.componentHolder
        val activity = requireActivity()
        (componentHolder.getComponent(activity) as ShoppingListComponent).viewModelFactoryProvider.get().let {
            viewModelFactory = it as ViewModelProvider.Factory
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // The composition is disposed with the view tree lifecycle, so it survives until
        // onDestroyView rather than detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ShoppingListScreenContent(
                this,
                1
            ).invoke()
        }
        return composeView
    }
}
