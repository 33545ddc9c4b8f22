/*
 * Shows stores on a map with a bottom-sheet list and a details panel, driven by two
 * fragment-scoped view models. onCreate takes its dependencies from the dependency graph,
 * onCreateView checks for Play Services, and onViewCreated wires the map view, bottom sheet, list,
 * menu provider and the coroutines that collect screen state. onMapReady creates mapManager, and
 * every later map call is skipped while it is still null. onResume checks the location permission
 * and, when it is granted, turns on the map's location layer and reads the last location; onPause
 * turns the layer off again. Tapping a store swaps the list for the details panel and marks that
 * store on the map, and hideStoreDetails undoes both.
 */
package app.storefinder

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import at.penny.app.R

import app.counter.CounterRepository
import app.mainactivity.callbacks.MenuActionHandler
import app.article4.StoreConfig
import app.networkstate.ConnectivityStateFlow
import app.injection.DependencyGraph
import app.logs.AppLogger
import app.networkstate.LoadingState
import app.session.TimeProvider
import app.store.StoreFilterOption
import app.storefinder.StoreUiModel as StoreListItem
import util.ViewBindings.trackScreen as trackScreenView
import extensions.hide
import dagger.internal.Preconditions.checkNotNullFromComponent
import app.util.viewBinding

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

import databinding.FragmentStorefinderBinding

import kotlinx.coroutines.launch

/**
 * Implements OnMapReadyCallback so the map hands over its GoogleMap in onMapReady, and
 * StoreListAdapter.Listener so taps in the list, whose adapter gets this fragment as listener,
 * arrive in showStoreDetails.
 */
class StoreFinderFragment
    : Fragment(),
    OnMapReadyCallback,
    StoreListAdapter.Listener {
    // Null until onMapReady runs; every use below goes through a safe call, so location toggling,
    // marker selection and camera moves before that point do nothing.
    var mapManager: MapInitializer? = null

    // Assigned in onViewCreated; requestCurrentLocation throws
    // UninitializedPropertyAccessException if it is called earlier, which onResume avoids because
    // it runs after the view exists.
    private lateinit var locationProvider: FusedLocationProviderClient

    // Passed to the details panel in showStoreDetails; as a lateinit it must be assigned before
    // the first store is selected.
    lateinit var config: StoreConfig

    // Read only in onResume; while it stays false, every resume repeats the permission check.
    var locationPermissionChecked = false

    // updateFilterMenu and setSearchAndFilterVisible return early while this is null, so calls
    // made before a menu is set change no menu item.
    var menu: Menu? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var connectivityStateFlow: ConnectivityStateFlow

    lateinit var timeProvider: TimeProvider

    // Built in onCreate over the preferences DataStore taken from the component.
    lateinit var permissionsRepo: CounterRepository

    // Created in onViewCreated, so it is replaced each time the view is recreated.
    lateinit var storeListAdapter: StoreListAdapter
    // Set in onViewCreated; onLowMemory and onSaveInstanceState dereference it and would throw if
    // called before the view was created.
    private lateinit var mapViewHelper: MapLifecycleObserver

    /**
     * Wird aktualisiert durch updateFilterMenu().
     */
    var filterOptions: List<StoreFilterOption> = emptyList()

    // Both view models come from ViewModelFactoryProvider with this fragment and a different
    // index; this one holds the location, the ui state and store loading, while filterViewModel
    // receives the selected store in showStoreDetails.
    val storeDetailViewModel: StoreDetailViewModel by viewModels(factoryProducer = ViewModelFactoryProvider(this, 0))
    private val filterViewModel: ContractViewModel by viewModels(factoryProducer = ViewModelFactoryProvider(this, 1))

    val binding by viewBinding(
        FragmentStorefinderBinding::bind
    )

    // Result of the location permission request (StoreFinderResultCallback kind 0).
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted -> StoreFinderResultCallback(this, 0).onActivityResult(isGranted) }

    // Result of the place search (StoreFinderResultCallback kind 1).
    val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> StoreFinderResultCallback(this, 1).onActivityResult(result) }

    // The callback receives a Location on success, or null when no last location is known, when
    // the task fails, or when the permission is missing; a success arriving after the fragment was
    // detached is dropped without calling back.
    fun requestCurrentLocation(onLocationReceived: (Location?) -> Unit) {
        try {
            locationProvider.lastLocation.addOnSuccessListener { location ->
                if (isAdded) {
                    // The stores are measured from, and sorted by, the last known location.
                    location?.let { storeDetailViewModel.location = LatLng(it.latitude, it.longitude) }
                    onLocationReceived(location)
                }
            }
            // The failure path calls back with null and has no isAdded check.
            locationProvider.lastLocation.addOnFailureListener {
                onLocationReceived(null)
            }
        } catch (e: SecurityException) {
            // A SecurityException is raised when the location permission is absent; it is logged
            // and treated as having no location.
            AppLogger.d(e)
            onLocationReceived(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is looked up per context; each provider result is cast to its expected
        // type, and checkNotNullFromComponent throws a NullPointerException if a provider yields
        // null.
        val component = DependencyGraph.holder.get(requireContext())
        viewModelFactory = component.viewModelFactoryProvider.get() as ViewModelProvider.Factory
        // Factory-Provider wird ein zweites Mal abgefragt
        component.viewModelFactoryProvider.get()
        val appComponent = component.config
        val connectivity = appComponent.bootstrapProvider.get() as ConnectivityStateFlow
        checkNotNullFromComponent(connectivity)
        connectivityStateFlow = connectivity
        val time = appComponent.clockProvider.get() as TimeProvider
        checkNotNullFromComponent(time)
        timeProvider = time
        // the permissions preferences store
        val counterSource = appComponent.featureFlagsProvider.get() as DataStore<Preferences>
        checkNotNullFromComponent(counterSource)
        // The repository is backed by the permissions preferences store read above.
        permissionsRepo = CounterRepository(counterSource)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentActivity: FragmentActivity = requireActivity()
        val googleApiAvailability = GoogleApiAvailability
            .getInstance()
        val isGooglePlayServicesAvailable = googleApiAvailability
            .isGooglePlayServicesAvailable(fragmentActivity)
        // Any result other than SUCCESS ends the screen: resolvable errors first show the Play
        // Services dialog with request code 1, then the activity is finished.
        if (isGooglePlayServicesAvailable != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(isGooglePlayServicesAvailable)) {
                googleApiAvailability.showErrorDialogFragment(
                    fragmentActivity,
                    isGooglePlayServicesAvailable,
                    1
                )
            }
            AppLogger.e(
                "Open " + StoreFinderFragment::class.java.name + " without Google Play Services."
            )
            requireActivity().finish()
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_storefinder, container, false)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // MapView does not observe the process, so low-memory events are forwarded to it by hand.
        mapViewHelper.mapView.onLowMemory()
    }

    override fun onPause() {
        // The location layer stays on only while resumed, and the orientation lock is released
        // here and set to portrait again in onResume, so the screen is locked to portrait only
        // while in the foreground.
        mapManager?.setLocationEnabled(false)
        getActivity()?.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The permission is only read while locationPermissionChecked is false: without it the
        // user is asked (while below the request limit), with it the location is read.
        if (!locationPermissionChecked) {
            val permissionCheck: Int = ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (permissionCheck !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // Launched in the view's lifecycle scope, so the check is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    LocationPermissionChecker(this@StoreFinderFragment)(this)
                }
            } else {
                mapManager?.setLocationEnabled(true)
                viewLifecycleOwner.lifecycleScope.launch {
                    LocationPermissionRequester(this@StoreFinderFragment)(this)
                }
                // The last location is read on every resume that finds the permission granted.
                requestCurrentLocation(StoreFinderActions(this, 0))
            }
        }
        getActivity()?.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val googleMapsViewBundle =
            Bundle()

        // The map view's own state is saved under the same key that onViewCreated reads back, so
        // the two strings must match.
        mapViewHelper.mapView.onSaveInstanceState(googleMapsViewBundle)
        outState.putBundle(
            "GOOGLE_MAP_VIEW_BUNDLE",
            googleMapsViewBundle
        )
    }

    @Suppress("LongMethod")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val context = view.context
        // True only when an activity in the Google Maps package can handle ACTION_VIEW, since
        // resolveActivity returns null otherwise; it decides whether navigation is offered in the
        // list and in the details panel.
        val mapsAppAvailable = Intent(Intent.ACTION_VIEW)
            .apply {
                setPackage("com.google.android.apps.maps")
            }.resolveActivity(
                context.packageManager
            ) !=
            null

        locationProvider = LocationServices.getFusedLocationProviderClient(requireActivity())

        // The observer forwards the view's lifecycle events to the map view, as from this fragment,
        // the map's ready callback; onCreate must still be called by hand with the saved bundle,
        // which is null on a first start.
        val mapLifecycleObserver = MapLifecycleObserver(binding.mapView).apply {
            // Registered on the view lifecycle rather than the fragment lifecycle, so the map
            // view's events stop with the view and a recreated view gets a fresh observer.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> onStateChanged(this@StoreFinderFragment, event) })
        }
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(
                "GOOGLE_MAP_VIEW_BUNDLE"
            )
        }

        mapLifecycleObserver.mapView.onCreate(mapViewBundle)

        // Kept so onLowMemory and onSaveInstanceState can reach the same MapView.
        mapViewHelper = mapLifecycleObserver

        // Bottom Sheet State
        BottomSheetBehavior.from(binding.bottomSheetLayout).apply {
            // The sheet starts half expanded; isFitToContents must be false for the half-expanded
            // state to be used, and each collapse logs the store-list screen view.
            peekHeight = resources.getDimensionPixelSize(R.dimen.bottomsheet_peek_height)
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
            isFitToContents = false
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            trackScreenView("storefinder:stores", "storefinder")
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                }
            )
        }

        storeListAdapter = StoreListAdapter(
            this,
            mapsAppAvailable,
            timeProvider
        )

        binding.storeList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = storeListAdapter
            addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                )
            )
        }

        binding.storeDetails.run {
            // Closing the details panel goes through hideStoreDetails, which also clears the map
            // selection.
            setOnCloseButtonClickListener {
                hideStoreDetails()
            }

            this.binding.storeNavigateButton.isVisible =
                mapsAppAvailable
        }

        // Initial Lade-Ansicht anzeigen
        showLoadingState()

        // The menu provider is active only while the view is resumed and is removed with the view
        // lifecycle.
        requireActivity().addMenuProvider(
            MenuActionHandler(this, 3),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        binding.statusView.setOnButtonClickListener {
            // The status view's button retries loading through the same path as reloadStores.
            reloadStores()
        }

        // The screen states, the camera moves and the connectivity are collected with the view's
        // lifecycle; a restored connection reloads the stores.
        viewLifecycleOwner.lifecycleScope.launch {
            StoreStateObserver(this@StoreFinderFragment).run()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            StoreStateCollector2(this@StoreFinderFragment)(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleCollector(this@StoreFinderFragment)(this)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // From here on the safe calls on mapManager take effect.
        mapManager = MapInitializer(googleMap, requireContext(), this)
    }

    /**
     * Lädt die Stores neu.
     */
    fun reloadStores() {
        val viewModel = storeDetailViewModel
        // The state is set to loading before the request starts, so collectors switch to the
        // loading view at once.
        viewModel.uiState.value = LoadingState()
        viewModel.loadStores(showLoading = true)
    }

    /**
     * Aktualisiere das Filter-MenuItem.
     * Sichtbarkeit wird über `hasFilters` gesteuert.
     */
    fun updateFilterMenu(
        options: List<StoreFilterOption>,
        hasFilters: Boolean
    ) {
        // Stored even when the menu is null, so the options survive until a menu exists.
        filterOptions = options

        (menu?.findItem(R.id.action_filter) ?: return).apply {
            isVisible = hasFilters
            if (hasFilters) {
                subMenu?.apply {
                    // Each submenu entry is shown and checked as its option is enabled when an
                    // option has the same menuItemResId, otherwise it is hidden; for options A and
                    // B and entries A, B and C, C is hidden. When hasFilters is false only the
                    // parent item is hidden and the submenu is left as it was.
                    for (i in 0 until size()) {
                        val item = getItem(i)
                        options.find {
                            it.menuItemResId == item.itemId
                        }?.let { filter ->
                            item.isVisible = true
                            item.isChecked = filter.enabled
                        } ?: run {
                            item.isVisible = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Suchfeld und Filter-Button ein/ausblenden.
     */
    fun setSearchAndFilterVisible(visible: Boolean) {
        val searchItem = menu?.findItem(R.id.action_search) ?: return
        // If either item is missing, neither visibility is changed.
        val filterItem = menu?.findItem(R.id.action_filter) ?: return
        searchItem.isVisible = visible
        filterItem.isVisible = visible
    }

    /**
     * Zeige Loading State
     */
    fun showLoadingState() {
        // Search and filter stay hidden until another state shows them again.
        setSearchAndFilterVisible(visible = false)
        binding.statusView.hide()
        binding.containerLayout.hide()
        binding.loadingView.isVisible = true
    }

    /**
     * Blendet die Store-Details aus.
     */
    fun hideStoreDetails() {
        binding.storeDetails.hide()
        binding.bottomSheetLayout.isVisible = true
        mapManager?.apply {
            // The selected marker is restored with selected set to false before the selection is
            // cleared, then the markers are reclustered.
            selectedStoreId?.let { prevSelectedStoreId ->
                mapController.updateItem(
                    prevSelectedStoreId.copy(selected = false)
                )
            }
            selectedStoreId = null
            mapController.cluster()
        }
    }

    override fun showStoreDetails(storeModel: StoreListItem) {
        val store = storeModel.store
        // The store is handed to filterViewModel before the panel is filled from its holiday,
        // closure and opening-detail values.
        filterViewModel.contract = store
        binding.storeDetails.propagate(
            store = store,
            currentDateTime = timeProvider.now(),
            config = config,
            isHoliday = filterViewModel.isHoliday(store),
            isTemporaryClosed = filterViewModel.isTemporaryClosed,
            showOpeningDetails = filterViewModel.showOpeningDetails
        )

        mapManager?.apply {
            // selectedStoreId holds the selected copy, so comparing with a selected copy of this
            // model detects a tap on the store already selected and skips the marker updates;
            // selecting B while A is selected marks B, unmarks A, stores B and reclusters.
            if (storeModel.copy(selected = true) != selectedStoreId) {
                val selectedStore = storeModel.copy(selected = true)

                mapController.updateItem(selectedStore)
                selectedStoreId?.let { prevSelectedStoreId ->
                    mapController.updateItem(
                        prevSelectedStoreId.copy(selected = false)
                    )
                }
                selectedStoreId = selectedStore
                mapController.cluster()
            }
        }

        binding.storeDetails.isVisible = true
        // The details panel replaces the bottom sheet, and hideStoreDetails brings the sheet back.
        binding.bottomSheetLayout.hide()

        mapManager?.apply {
            // The camera animates to the store's position at a fixed zoom of 15 on every tap, even
            // when the store was already selected.
            val zoom = 15f
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(store.position.latitude, store.position.longitude), zoom)
            )
        }

        // A details screen view is logged for each store shown.
        trackScreenView("storefinder:storedetails", "storefinder")
    }
}
