package app.storefinder

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import at.penny.app.R

import app.counter.CounterRepository
import app.article4.StoreConfig
import app.networkstate.ConnectivityStateFlow
import app.networkstate.LoadingState
import app.session.TimeProvider
import app.store.StoreFilterOption
import app.storefinder.di.StoreFinderComponent
import app.storefinder.di.StoreFinderComponentHolder
import app.tracking.trackScreenView
import app.ui.hide
import app.util.checkNotNullFromComponent
import app.util.viewBinding

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

import digital.riag.appsolution.storefinder.databinding.FragmentStorefinderBinding

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class StoreFinderFragment
    : Fragment(),
    la.f_2,
    ArticleMapper {
    private var mapManager: MapInitializer? = null

    private lateinit var locationProvider: FusedLocationProviderClient

    private lateinit var config: StoreConfig

    private var locationPermissionChecked = false

    private var menu: Menu? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var connectivityStateFlow: ConnectivityStateFlow

    lateinit var timeProvider: TimeProvider

    lateinit var counterRepository: CounterRepository

    private lateinit var storeListAdapter: StoreListAdapter
    private lateinit var mapViewHelper: MapLifecycleObserver

    /**
     * Wird aktualisiert durch updateFilterMenu().
     */
    private var filterOptions: List<StoreFilterOption> = emptyList()

    private val storeDetailViewModel: StoreDetailViewModel by viewModels { viewModelFactory }
    private val filterViewModel: ContractViewModel by viewModels { viewModelFactory }

    private val binding by viewBinding(
        FragmentStorefinderBinding::bind
    )

    // Result of the location permission request. Only on grant is the my-location layer enabled
    // and the last known location passed to the view model; a denial changes nothing here.
    private val permissionLauncher = registerForActivityResult(
        h.c_2(0)
    ) { isGranted ->
        if (isGranted) {
            mapManager?.isMyLocationEnabled = true
            requestCurrentLocation { location ->
                if (location != null) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        storeDetailViewModel.onNewUserLocation(location)
                    }
                }
            }
        }
    }

    // Reloads only when the launched activity returns RESULT_OK; a cancelled result keeps the
    // current list.
    private val activityLauncher =
        registerForActivityResult(
            h.d_2()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                reloadStores()
            }
        }

    // The callback may receive null on failure or a missing permission. Success results are
    // dropped once the fragment is no longer added, so no view model call runs after detach.
    private fun requestCurrentLocation(onLocationReceived: (Location?) -> Unit) {
        try {
            locationProvider.lastLocation.addOnSuccessListener { location ->
                if (isAdded) {
                    onLocationReceived(location)
                }
            }
            locationProvider.lastLocation.addOnFailureListener {
                onLocationReceived(null)
            }
        } catch (e: SecurityException) {
            bq.c_2.a.d(e)
            onLocationReceived(null)
        }
    }

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component =
            StoreFinderComponentHolder.holder.getComponent(requireContext()) as StoreFinderComponent
        viewModelFactory = component.viewModelFactoryProvider.get()
        // Factory-Provider wird ein zweites Mal abgefragt
        component.viewModelFactoryProvider.get()
        val appComponent = component.appComponent
        val connectivity = appComponent.connectivityStateFlowProvider.get()
        checkNotNullFromComponent(connectivity)
        connectivityStateFlow = connectivity
        val time = appComponent.timeProviderProvider.get()
        checkNotNullFromComponent(time)
        timeProvider = time
        val counterSource = appComponent.counterSourceProvider.get()
        checkNotNullFromComponent(counterSource)
        counterRepository = CounterRepository(counterSource)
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
        // Without Google Play Services the map and location client cannot work, so the hosting
        // activity is finished. A user-resolvable error additionally shows the system dialog
        // first.
        if (isGooglePlayServicesAvailable != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(isGooglePlayServicesAvailable)) {
                googleApiAvailability.showErrorDialogFragment(
                    fragmentActivity,
                    isGooglePlayServicesAvailable,
                    1
                )
            }
            bq.c_2.a.c(
                "Open " + StoreFinderFragment::class.java.name + " without Google Play Services."
            )
            requireActivity().finish()
        }

        // The layout is still inflated after finish() so that onCreateView returns a view in every
        // case.
        return inflater.inflate(R.layout.fragment_storefinder, container, false)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapViewHelper.mapView.onLowMemory()
    }

    // The my-location layer is switched off while paused and turned back on in onResume; the
    // orientation lock is released here and set to portrait again on resume.
    override fun onPause() {
        mapManager?.isMyLocationEnabled = false
        getActivity()?.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        )
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The permission is only read while locationPermissionChecked is false; the result goes to
        // the view model as GRANTED or DENIED.
        if (!locationPermissionChecked) {
            val permissionCheck: Int = o3.e_2.a(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (permissionCheck !=
                PackageManager.PERMISSION_GRANTED
            ) {
                viewLifecycleOwner.lifecycleScope.launch {
                    storeDetailViewModel
                        .setLocationPermissionState(
                            state = StoreDetailViewModel.LocationPermissionState
                                .DENIED
                        )
                }
            } else {
                mapManager?.isMyLocationEnabled = true
                viewLifecycleOwner.lifecycleScope.launch {
                    storeDetailViewModel
                        .setLocationPermissionState(
                            state = StoreDetailViewModel.LocationPermissionState
                                .GRANTED
                        )
                }
            }
        }
        getActivity()?.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        )
    }

    // The map view state is stored in its own bundle under a fixed key, which onViewCreated reads
    // back with the same key.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val googleMapsViewBundle =
            Bundle()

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
        // True only when an activity in the Google Maps package can handle ACTION_VIEW; this
        // controls the navigate button and is passed to the list adapter.
        val mapsAppAvailable = Intent(Intent.ACTION_VIEW)
            .apply {
                setPackage("com.google.android.apps.maps")
            }.resolveActivity(
                context.packageManager
            ) !=
            null

        locationProvider = LocationServices.getFusedLocationProviderClient(requireActivity())

        // The observer forwards lifecycle events to the map view, but onCreate must still be
        // called by hand with the saved bundle, which is null on a first start.
        val mapLifecycleObserver = MapLifecycleObserver(binding.mapView).apply {
            lifecycle.addObserver(this)
        }
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(
                "GOOGLE_MAP_VIEW_BUNDLE"
            )
        }

        // Must run before any later map view call; onLowMemory and onSaveInstanceState rely on
        // mapViewHelper, which is assigned right after.
        mapLifecycleObserver.mapView.onCreate(mapViewBundle)

        mapViewHelper = mapLifecycleObserver

        // Bottom Sheet State
        BottomSheetBehavior.from(binding.bottomSheetLayout).apply {
            peekHeight = resources.getDimensionPixelSize(R.dimen.bottomsheet_peek_height)
            K(6)
            H(false)
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // The store list screen view is tracked each time the sheet settles in the
                        // collapsed state.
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
                androidx.recyclerview.widget.y_2(
                    context
                )
            )
        }

        binding.storeDetails.run {
            setOnCloseButtonClickListener {
                hideStoreDetails()
            }

            this.binding.storeNavigateButton.isVisible =
                mapsAppAvailable
        }

        // Initial Lade-Ansicht anzeigen
        showLoadingState()

        // The menu provider is bound to the view lifecycle and RESUMED, so it is removed with the
        // view and no duplicate provider remains after the view is recreated.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                // The menu may be created after filter options have already arrived, so the cached
                // options are applied here, with visibility derived from whether any exist.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    this@StoreFinderFragment.menu = menu
                    updateFilterMenu(filterOptions, filterOptions.isNotEmpty())
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Items that do not match a known filter option return false so other menu
                    // handlers can still consume them.
                    val option = filterOptions.find { it.menuItemResId == menuItem.itemId }
                        ?: return false
                    storeDetailViewModel.toggleFilter(option)
                    return true
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        binding.statusView.setOnButtonClickListener {
            reloadStores()
        }

        // Collection runs only while the view is at least RESUMED, and collectLatest cancels
        // rendering of an older state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            storeDetailViewModel.ui
                .flowWithLifecycle(
                    lifecycle = viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.RESUMED
                )
                .collectLatest { uiState ->
                    config = uiState.config

                    if (uiState.isInitialLoading) {
                        showLoadingState()
                    }

                    // Aktualisiere Filter-Menü
                    uiState.contractContent?.let { content ->
                        updateFilterMenu(
                            options = content.filterOptions,
                            hasFilters = content.hasFilters
                        )
                    } ?: setSearchAndFilterVisible(visible = false)

                    // Aktualisiere Liste
                    storeListAdapter.submitList(uiState.listStores)

                    mapManager?.renderStores(
                        stores = uiState.mapStores,
                        userLocation = uiState.userLocation,
                        config = uiState.config,
                        filterState = uiState.filterState
                    )
                }
        }
        // Separate collector for navigation requests. The id is cleared right away so a later
        // emission of the same state does not open the details again; ids not found in the current
        // list are dropped without effect.
        viewLifecycleOwner.lifecycleScope.launch {
            storeDetailViewModel.ui
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .map { it.navigateToStoreId }
                .filterNotNull()
                .collectLatest { storeId ->
                    storeDetailViewModel.clearNavigateToStore()

                    val storeListItem = storeDetailViewModel.ui.value.listStores
                        .firstOrNull { it.store.id == storeId } ?: return@collectLatest

                    showStoreDetails(storeListItem)
                }
        }
        // Each time connectivity is reported as restored while the view is resumed, the store list
        // is force-reloaded; a false value leaves the current state untouched.
        viewLifecycleOwner.lifecycleScope.launch {
            connectivityStateFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect { isConnected ->
                    if (isConnected) {
                        reloadStores()
                    }
                }
        }
    }

    /**
     * Lädt die Stores neu.
     */
    fun reloadStores() {
        val viewModel = storeDetailViewModel
        viewModel.storeState.l(LoadingState())
        viewModel.loadStores(forceRefresh = true, showLoading = true)
    }

    /**
     * Aktualisiere das Filter-MenuItem.
     * Sichtbarkeit wird über `hasFilters` gesteuert.
     */
    fun updateFilterMenu(
        options: List<StoreFilterOption>,
        hasFilters: Boolean
    ) {
        // Options are cached even when the menu does not exist yet, so onCreateMenu and item
        // selection can use them later.
        filterOptions = options

        (menu?.findItem(R.id.action_filter) ?: return).apply {
            isVisible = hasFilters
            if (hasFilters) {
                subMenu?.apply {
                    // Each submenu item is shown and checked only if a matching option exists, and
                    // hidden otherwise; with hasFilters false the whole filter item is hidden and
                    // the submenu is left as it was.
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
        // If either item is missing, neither visibility is changed.
        val searchItem = menu?.findItem(R.id.action_search) ?: return
        val filterItem = menu?.findItem(R.id.action_filter) ?: return
        searchItem.isVisible = visible
        filterItem.isVisible = visible
    }

    /**
     * Zeige Loading State
     */
    fun showLoadingState() {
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
        // The previously selected marker is put back unselected and the clusters are redrawn, so
        // no marker stays highlighted after the details close.
        mapManager?.apply {
            selectedStoreId?.let { prevSelectedStoreId ->
                clusterManager.c(
                    prevSelectedStoreId.copy(isSelected = false)
                )
            }
            selectedStoreId = null
            clusterManager.a()
        }
    }

    override fun showStoreDetails(storeModel: StoreListItem) {
        val store = storeModel.store
        filterViewModel.store = store
        binding.storeDetails.propagate(
            store = store,
            currentDateTime = timeProvider.now(),
            config = config,
            isHoliday = filterViewModel.isHoliday(store),
            isTemporaryClosed = filterViewModel.isTemporaryClosed,
            showOpeningDetails = filterViewModel.showOpeningDetails
        )

        mapManager?.apply {
            // Choosing the already selected store skips the marker update; otherwise the new
            // marker is set as selected before the old one is reset, then the clusters are redrawn
            // once.
            if (storeModel != selectedStoreId) {
                val selectedStore = storeModel.copy(isSelected = true)

                clusterManager.c(selectedStore)
                selectedStoreId?.let { prevSelectedStoreId ->
                    clusterManager.c(
                        prevSelectedStoreId.copy(isSelected = false)
                    )
                }
                selectedStoreId = selectedStore
                clusterManager.a()
            }
        }

        binding.storeDetails.isVisible = true
        binding.bottomSheetLayout.hide()

        mapManager?.apply {
            // Fixed zoom level used when centering the camera on the chosen store.
            val zoom = 15f
            googleMap.g(
                ec.b_2.Q0(LatLng(store.position.latitude, store.position.longitude), zoom)
            )
        }

        trackScreenView("storefinder:storedetails", "storefinder")
    }
}
