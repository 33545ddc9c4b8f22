/*
 * Supplies menu creation and item handling for several screens through one MenuProvider. `type`
 * decides which screen `target` is: 0 is MainActivity, 1 is the article filter screen (read as an
 * ExpandableTextTracker), 2 is the shopping list, and any other value is StoreFinderFragment. Each
 * branch casts `target` only when it needs it, so a mismatched pair throws ClassCastException only
 * on that path. For the store finder, both callbacks reread the view model's current uiState and
 * refresh the filter menu from it. Item selection then toggles filter options and reloads the
 * stores.
 */
package app.mainactivity.callbacks

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.deeplink.onTopNavItemSelected
import app.analytics.Event
import app.analytics.FilterAction
import app.articlefilter.ui.ExpandableTextTracker
import app.networkstate.ErrorState
import app.networkstate.SuccessState
import app.logs.UiHelpers
import app.shoppinglist.ui.ShoppingListComposeFragment
import app.shoppinglist.ui.ShoppingListFragment
import app.storefinder.StoreFinderFragment
import app.storefinder.StoreFinderUiModel
import at.penny.app.R
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import digital.riag.appsolution.MainActivity
import app.logs.AppLogger
import util.ViewBindings

class MenuActionHandler(val target: Any, val type: Int) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Type 1 adds no items and returns at once. Type 2 only inflates a menu resource and never
        // casts `target`.
        when(type){
            0 -> with(target as MainActivity) { menu.configureMenu() }
            2-> menuInflater.inflate(R.menu.menu_shoppinglist_action, menu)
            1-> return
            else->{
                (target as StoreFinderFragment).apply {
                    menuInflater.inflate(R.menu.storefinder, menu)
                    // The inflated menu goes to the fragment before the visibility calls below run
                    // on it.
                    this@apply.menu = menu
                    // Passes true for any state other than ErrorState, including a null value.
                    setSearchAndFilterVisible(storeDetailViewModel.uiState.value !is ErrorState)
                    // The filter menu follows only a SuccessState carrying a StoreFinderUiModel;
                    // any other state leaves it as it is.
                    val uiModel = (storeDetailViewModel.uiState.value as? SuccessState)?.data as StoreFinderUiModel?
                    if (uiModel != null) {
                        // The filter item shows only when the config has filters and the stores
                        // have filter options.
                        updateFilterMenu(uiModel.filter, uiModel.config.filters.isNotEmpty() && uiModel.filter.isNotEmpty())
                    }

                }
            }
        }
    }

    /**
     * Returns true only when the item was consumed here, so false lets other menu handlers see it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when(type){
            0 ->{
                // Delegates to the onTopNavItemSelected extension, whose result is passed back
                // unchanged.
                return (target as MainActivity).onTopNavItemSelected(menuItem)
            }
            2 -> {
                (target as (ShoppingListFragment)).apply {
                    // The inner `return true` leaves onMenuItemSelected directly, with the same
                    // result the when would give.
                    return when (menuItem.itemId) {
                        R.id.action_shoppinglist -> {
                            ViewBindings.trackScreen("shoppinglist:actions", "shoppinglist")
                            // The isAdded check skips show while composeFactory is already
                            // attached, so repeated taps do not add it a second time.
                            if(!composeFactory.isAdded) composeFactory.show(parentFragmentManager,ShoppingListComposeFragment::class.java.name)
                            return true
                        }
                        else -> false
                    }
                }
            }
            1 ->{
                // Only the home button logs the cancel-filter event, and only then is `target`
                // cast to ExpandableTextTracker.
                if (menuItem.itemId == android.R.id.home) {
                    UiHelpers.logEvent(FilterAction.CancelFilter, listOf(
                        Event("content", "content:articlelist:filter"),
                        (target as ExpandableTextTracker).trackingParameter()
                    ))
                }
                // Always false, even for home, so up navigation still runs elsewhere.
                return false
            }
            else->{
                (target as StoreFinderFragment).apply {
                    when (menuItem.itemId) {
                        R.id.action_search ->{
                            try {
                                // The returned Place carries only ID, name and coordinates.
                                // Results are limited to the config's country and to geocode
                                // types.
                                val fields = listOf(
                                    Place.Field.ID,
                                    Place.Field.NAME,
                                    Place.Field.LAT_LNG
                                )
                                val intent = Autocomplete.IntentBuilder(
                                    AutocompleteActivityMode.OVERLAY, fields
                                )
                                    .setCountries(listOf(config.country.code))
                                    .setTypesFilter(listOf("geocode"))
                                    .build(requireContext())
                                // Set only after build succeeds. If build throws one of the two
                                // caught Play Services exceptions, the flag stays unchanged and
                                // nothing launches. Other exceptions propagate.
                                storeDetailViewModel.loading = true
                                activityLauncher.launch(intent)
                            } catch ( e : GooglePlayServicesRepairableException) {
                                AppLogger.d(e)
                            } catch ( e : GooglePlayServicesNotAvailableException) {
                                AppLogger.d(e)
                            }
                        }
                    }
                    // Runs after every store finder item, including search, because the search
                    // branch does not return.
                    val uiModel = (storeDetailViewModel.uiState.value as? SuccessState)?.data as StoreFinderUiModel?
                    if (uiModel != null) {
                        updateFilterMenu(uiModel.filter, uiModel.config.filters.isNotEmpty() && uiModel.filter.isNotEmpty())
                    }

                    // Update menuItem based on filterOptions
                    val filterOption = filterOptions.firstOrNull { it.menuItemResId == menuItem.itemId }
                    if (filterOption != null) {
                        // Example: a checked option is tapped, becomes unchecked, and its
                        // `enabled` becomes false. The whole list is then written back and stores
                        // reload with false.
                        menuItem.isChecked = !menuItem.isChecked
                        filterOption.enabled = menuItem.isChecked
                        storeDetailViewModel.stores = filterOptions
                        storeDetailViewModel.loadStores(false)
                        ViewBindings.trackScreen("storefinder:filter", "storefinder")
                        return true
                    }
                    // Reached by search and by any id that matches no filter option, so both
                    // report the item as not consumed.
                    return false
                }
            }
        }
    }
}
