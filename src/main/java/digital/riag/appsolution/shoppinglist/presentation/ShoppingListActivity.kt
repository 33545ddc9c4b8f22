/*
 * Hosts the shopping list screen. In `onCreate` it takes the view-model factory from
 * `ShoppingListComponent` and inflates the binding as the content view. It then sets up the
 * toolbar, puts the list fragment in the container and wires the add and search controls. The
 * factory must be assigned before `viewModel` is first read, because the `viewModels` lambda reads
 * it. Each time the screen resumes, it leaves editing mode and logs the screen as opened.
 */
package digital.riag.appsolution.shoppinglist.presentation

import analytics.logScreenOpened
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import at.penny.app.R
import androidx.core.view.ViewCompat
import shoppinglist.ShoppingListBinding as ActivityShoppingListBinding
import app.shoppinglist.di.ShoppingListComponent
import app.shoppinglist.ui.ShoppingListClickListener
import app.shoppinglist.ui.ShoppingListFragment
import app.shoppinglist.ui.ShoppingListViewModel

class ShoppingListActivity : AppCompatActivity() {
    /**
     * Reading `viewModel` before `onCreate` assigns this throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: ShoppingListViewModel by viewModels { viewModelFactory }

    /**
     * Inflated on first access, which `setContentView` triggers, so every later read gets the same
     * views.
     */
    val binding: ActivityShoppingListBinding by lazy { ActivityShoppingListBinding.inflate(layoutInflater) }

    var ignoreResume: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = ShoppingListComponent.holder.get(this)
        viewModelFactory = appComponent.viewModelFactoryProvider.get()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The title view is found by matching its text to the title string. If no child `TextView`
        // shows exactly that text, no heading is set.
        binding.toolbar.children
            .filterIsInstance<TextView>()
            .firstOrNull {
                it.text.toString() == getString(R.string.ShoppingList_Title)
            }?.apply {
                ViewCompat.setAccessibilityHeading(this, true)
            }

        // Find or create fragment
        val fragment = supportFragmentManager
            .findFragmentByTag("ShoppingListFragment")
            as ShoppingListFragment?
            ?: ShoppingListFragment()

        // Reuses the fragment the manager already holds under this tag, so a recreated activity
        // shows that instance rather than a new one.
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, fragment, "ShoppingListFragment")
        }

        //Set ad-hoc listener on add button
        binding.addButton.setOnClickListener {
            // The keyboard is closed before the add flow starts, so it doesn't cover what
            // `onAddClicked` shows.
            getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(binding.addButton.windowToken, 0)
            viewModel.onAddClicked(this)
        }
        // The search field opens the search.
        binding.searchView.setOnClickListener(ShoppingListClickListener(this, 1))
    }

    override fun onResume() {
        super.onResume()
        ignoreResume = false
        // Editing mode never outlives leaving the screen: it is reset on every return, even if the
        // user left while editing.
        viewModel.isEditingState.value = false

        logScreenOpened(
            pageName = "shoppinglist",
            appSection = "shoppinglist",
        )
    }
}
