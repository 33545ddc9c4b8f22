/*
 * Hosts the search screen as a Compose view inside a fragment, with its ShoppingListViewModel
 * built by a factory taken from the dependency component of the host activity. The factory is set
 * in onAttach, before the viewModels delegate is first read by the composition or by the message
 * collector. The composition passes selected items to HandleSelectedItem and draws SearchScreen
 * only once uiState holds a value. onViewCreated collects one-off messages while the view is at
 * least started, showing snackbars or closing the activity.
 */
package app.shoppinglist2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.theme.MyTheme
import kotlinx.coroutines.flow.collectLatest
import app.shoppinglist.di.ShoppingListComponent
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import state.HandleSelectedItem

class SearchFragment : Fragment() {

    /**
     * Assigned in onAttach; reading viewModel before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: ShoppingListViewModel by viewModels {
        viewModelFactory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val componentHolder = ShoppingListComponent.holder
        viewModelFactory =
            (componentHolder.get(requireActivity()) as ShoppingListComponent).viewModelFactoryProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing true keeps the window's content inside the system bar insets instead of drawing
        // edge to edge.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even if the fragment itself stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyTheme {
                    viewModel.selectedItem.HandleSelectedItem(activityProvider = { requireActivity() })
                    val uiState by viewModel.uiState.collectAsState()
                    // While uiState is null, nothing is drawn.
                    uiState?.let { SearchScreen(it) }
                    // A tap on the view's background clears focus from the focused view, but only
                    // once state has loaded.
                    setOnClickListener {
                        if (uiState != null) {
                            requireActivity().currentFocus?.clearFocus()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Launched in the view lifecycle scope, so collection is cancelled when the view is
        // destroyed.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            viewModel.messages
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { m ->
                    when (m) {
                        is ShowSnackMessage -> Snackbar.make(requireView(), m.message, Snackbar.LENGTH_SHORT).show()
                        is CloseSearch -> FinishActivity(requireActivity())
                        else -> {
                        }
                    }
                }
        }
    }
}
