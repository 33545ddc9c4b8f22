/*
 * Hosts the app's main screen: a bottom navigation bar whose tabs map, by position, to pages of a
 * pager, to toolbar titles and to badge flows, all built from the route strings in
 * R.array.bottom_nav_items. onCreate first pulls its collaborators from the dependency factory,
 * can wipe app data and restart in debuggable builds, then builds the tabs, wires the listeners
 * and launches several coroutines in lifecycleScope. Tab selection, updateToolbar and
 * onPrepareOptionsMenu all work on a tab index, which indexForNavItemId derives from a menu item
 * id. Links from the start intent and from onNewIntent go through handleDeepLink.
 * handleUpdateState swaps between the normal UI and a force update screen.
 */
package digital.riag.appsolution

import app.account.CustomerSession
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import at.penny.app.R
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.jakewharton.processphoenix.ProcessPhoenix
import androidx.activity.result.contract.ActivityResultContracts
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.counter.CounterRepository
import databinding.ActivityMainBinding
import devsettings.DeveloperSettingsDefault
import devsettings.DeveloperSettingsDev
import devsettings.DeveloperSettingsFeature
import devsettings.DeveloperSettingsPreview
import devsettings.DeveloperSettingsProd
import app.devsettings.DeveloperSettingsRepository
import injection.providers.AppDependencies
import di.AppDependenciesFactory
import ecom.EcomConfigRepository
import ecom.EcomConfigRepositoryImpl
import intents.AppInboxIntentExtras
import activities.IntentExtraSetter
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logs.AppLogger
import navigation.ArticleSearchItem
import navigation.BadgeProvider
import navigation.NavigationItem
import navitems.NavigationItemFactory
import base.BaseActivity
import app.routing.FragmentNavigator
import push.AppSolutionPush
import review.ReviewFlowListener
import util.swapFragment
import tracking.trackEvent
import app.deeplink.ButtonComposables
import app.deeplink.buildDeepLinkIntent
import app.deeplink.setUpTopNavMenu
import app.mainactivity.callbacks.ConsentManager
import app.mainactivity.callbacks.FavoritesCheckCoroutine
import app.mainactivity.callbacks.ForceUpdateCoroutine
import app.mainactivity.callbacks.IntentExtrasInitializer
import app.mainactivity.callbacks.LifecycleLaunchCoroutine
import app.mainactivity.callbacks.LifecycleResumeCoroutine
import app.mainactivity.callbacks.LocationPermissionCoroutine
import app.mainactivity.callbacks.MainActivityResultHandler
import app.mainactivity.callbacks.MenuActionHandler
import app.mainactivity.callbacks.NavigationFragmentCallbacks
import app.mainactivity.callbacks.ScreenPagerAdapter
import app.updatecheck.RequiredState
import app.updatecheck.UpdateRequiredChecker
import digital.riag.appsolution.articlesearch.presentation.ArticleSearchActivity
import digital.riag.appsolution.shoppinglist.presentation.search.ShoppingListSearchActivity
import extensions.getColorCompat
import extensions.setVisible
import navigation.ShoppingListItem
import screentitle.ScreenTitleHost
import settings.SettingsRepository

/**
 * Main activity hosting the bottom navigation tabs.
 */
class MainActivity : BaseActivity(), FragmentNavigator, ScreenTitleHost {

    /**
     * Built once in onCreate, in array order; a position in this list is the tab index used by the
     * pager, titles, badges and logTabSelected, so it needs an entry for every index that
     * indexForNavItemId can return.
     */
    lateinit var bottomNavigationItems: ArrayList<NavigationItem>

    // toolbar titles by the config string of the navigation items
    val titlesByConfig = mutableMapOf<String, String?>()

    /**
     * Supplies badge flows from the cart and shopping list; it is assigned before the tab loop in
     * onCreate, which hands it to createSource.
     */
    lateinit var badgeProvider: BadgeProvider
    lateinit var accountManager: CustomerSession
    /**
     * When true, updateToolbar shows an up button and a title instead of the tab's logo or title,
     * and the tab listener only closes the options menu.
     */
    var hideActionBar = false
    /**
     * Job returned by setUpTopNavMenu when badges are shown; configureMenu keeps it while it is
     * active, so later menu rebuilds set up the menu without badges instead of starting a second
     * collector.
     */
    var badgeSubscription: Job? = null
    lateinit var permissionsRepo: CounterRepository
    lateinit var appSolutionPush: AppSolutionPush
    lateinit var notificationManager: AppSolutionPush
    lateinit var developerSettingsRepo: DeveloperSettingsRepository
    /**
     * Inflated on first access; setContentView(binding.root) in onCreate is its first use, and
     * every view lookup in this class goes through it.
     */
    val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Created on first use, which in this class is the REQUIRED branch of handleUpdateState.
     */
    val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    // the notification permission's answer
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainActivityResultHandler(this, 1)::onActivityResult)

    /**
     * Both launchers are registered while the activity is being constructed, as the Activity
     * Result API requires registration before the activity starts; they share one handler class,
     * told apart by the number passed with this.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultHandler(this, 0)::onActivityResult)
    /**
     * Handler bound to the main looper, so work posted to it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val purchaseListener = PurchaseListener(this)
    var pendingRequestCount = 0
    var hideBanner = false
    lateinit var forceUpdateManager: UpdateRequiredChecker
    lateinit var appRatingManager: SettingsRepository
    lateinit var dataPolicyManager: ConsentManager
    lateinit var ecomConfigRepo: EcomConfigRepository

    /**
     * Sets up the dependencies, the bottom navigation with its badges, the toolbar and the
     * listeners of the activity.
     *
     * @param savedInstanceState And instance of [Bundle] which may hold state information.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and before any view is inflated, or the
        // views would be created with whatever theme the activity started with.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // Each provider result is cast to the type this class expects; a cast that does not match
        // throws ClassCastException here, before any view is set.
        val dependencies = AppDependenciesFactory.create(this) as AppDependencies
        val appComponent = dependencies.root
        cartStateHolder = appComponent.cartStateHolder()
        cartManager = appComponent.cartManager()
        reactiveStore = appComponent.reactiveStore()
        applicationScope = appComponent.applicationScope()
        forceUpdateManager = dependencies.repositoryProvider.get() as UpdateRequiredChecker
        dataPolicyManager = dependencies.serviceProvider.get() as ConsentManager
        ecomConfigRepo = appComponent.networkClient.provideEcomConfigRepo(appComponent.lifecycleProvider.get() as EcomConfigRepositoryImpl)
        // Has to exist before the tab loop below, which passes it to each item's createSource.
        badgeProvider = BadgeProvider(appComponent.cartManager(), appComponent.shoppingListRepository())
        accountManager = appComponent.customerSession()
        @Suppress("UNCHECKED_CAST")
        permissionsRepo = CounterRepository(appComponent.featureFlagsProvider.get() as DataStore<Preferences>)
        appSolutionPush = appComponent.storage
        notificationManager = appComponent.storageHolder.get() as AppSolutionPush
        appRatingManager = appComponent.eventsHandlerProvider.get() as SettingsRepository
        developerSettingsRepo = dependencies.cacheProvider.get() as DeveloperSettingsRepository

        // in debuggable builds, an "environment" extra clears the app data, switches the environment and restarts the app
        val apiMode: String? = if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) intent.getStringExtra("environment") else null

        apiMode?.let {
            try {
                // The cache wipe is wrapped so that a failure there does not stop the data
                // directory wipe that follows.
                cacheDir.listFiles()?.forEach { file -> file.deleteRecursively() }
            } catch (e: Exception) {
                // cache files that cannot be deleted are skipped
            }

            // The cache directory's parent is the app's data directory; every entry in it except
            // the one named lib is deleted recursively.
            cacheDir.parentFile?.let { dataDir ->
                if (dataDir.exists()) {
                    dataDir.list()?.forEach { fileName ->
                        if (fileName != "lib") {
                            File(dataDir, fileName).deleteRecursively()
                        }
                    }
                }
            }

            // Maps the extra to a settings value, e.g. "dev" gives DeveloperSettingsDev, while any
            // unknown value such as "staging" gives DeveloperSettingsDefault.
            developerSettingsRepo.setApiMode(when (it) {
                "dev" -> DeveloperSettingsDev
                "prod" -> DeveloperSettingsProd
                "preview" -> DeveloperSettingsPreview
                "featureEnv" -> DeveloperSettingsFeature
                else -> DeveloperSettingsDefault
            })
            // Restarts the app in a new process so that it starts again with the chosen mode.
            ProcessPhoenix.triggerRebirth(this)
        }

        // The layout must be set before setSupportActionBar, which takes binding.toolbar from it.
        setContentView(binding.root)
        // the tabs' icons keep their own colours, which tell them apart
        binding.navView.itemIconTintList = null
        setSupportActionBar(binding.toolbar)

        // A missing intent or missing extra both give false.
        hideBanner = intent?.getBooleanExtra("HIDE_BANNER", false) ?: false

        val configRoutes = resources.getStringArray(R.array.bottom_nav_items)
        // Each route string becomes one NavigationItem, so the array's order is the tab order.
        this.bottomNavigationItems = ArrayList(configRoutes.map { routeString ->
            NavigationItemFactory.create(routeString)
        })

        this.bottomNavigationItems.forEachIndexed { index, navigationItem ->
            val title : String? = navigationItem.getTitleResId()?.let {
                getString(it)
            }

            this.titlesByConfig[navigationItem.getRoute()] = title

            // Only items whose createSource returns a flow get a badge; index 2, for example, puts
            // the badge on R.id.bottom_nav_item_2.
            navigationItem.createSource(badgeProvider)?.let { badgeFlow ->
                val navItemId = when (index) {
                    0 -> R.id.bottom_nav_item_0
                    1 -> R.id.bottom_nav_item_1
                    2 -> R.id.bottom_nav_item_2
                    3 -> R.id.bottom_nav_item_3
                    4 -> R.id.bottom_nav_item_4
                    else -> -1
                }
                val badge = binding.navView.getOrCreateBadge(navItemId)
                badge.backgroundColor = getColorCompat(R.color.accent)
                // The collector lives in lifecycleScope, so it is cancelled when the activity is
                // destroyed; each emitted value goes to setIndicatorLevel on that badge.
                lifecycleScope.launch { badgeFlow.collect { with(ButtonComposables) { badge.setIndicatorLevel(it) } } }
            }
        }

        // both have to be injected at this point
        cartManager
        ecomConfigRepo

        // set title when navigating through bottom menu
        updateToolbar(null)

        // The tab listener below enables this callback only while a tab other than the first is
        // selected.
        val onBackPressedCallback = OnBackPressedHandler(this)

        this.onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // Every step in this listener converts the item id with indexForNavItemId, which throws
        // for an id that is not one of the five tab ids.
        this.binding.navView.setOnItemSelectedListener { navItem: MenuItem ->
            if (hideActionBar) {
                supportActionBar?.closeOptionsMenu()
            } else {
                // The menu rebuild is only scheduled here, so when onPrepareOptionsMenu runs, the
                // search view visibility and pager position set further down are already in place;
                // it reads both.
                supportActionBar?.invalidateOptionsMenu()

                this@MainActivity.updateToolbar(
                    indexForNavItemId(
                        navItem.itemId
                    )
                )
            }

            // the shopping list's search field shows on its tab only
            binding.searchView.setVisible(bottomNavigationItems[indexForNavItemId(navItem.itemId)] is ShoppingListItem)
            // logging
            this.logTabSelected(indexForNavItemId(navItem.itemId))
            // show the page of the selected navigation item
            binding.viewPager.currentItem = indexForNavItemId(navItem.itemId)
            // back leads to the first tab from any other
            onBackPressedCallback.isEnabled = indexForNavItemId(navItem.itemId) != 0

            // Returning true marks the tapped item as selected; returning false would keep the old
            // tab highlighted.
            true
        }

        // Launched through resultLauncher so that the search screen's result comes back to the
        // handler registered with it.
        binding.searchView.setOnClickListener {
            val intent = Intent(it.context, ShoppingListSearchActivity::class.java).apply {
            }
            resultLauncher.launch(intent)

            true
        }

        // With a reselect listener set, tapping the already selected tab calls this empty listener
        // instead of the selection listener, so nothing is redone.
        binding.navView.setOnItemReselectedListener { }

        // Pages change only through the bottom navigation, never by swiping.
        this.binding.viewPager.isUserInputEnabled = false
        // Keeps every other page alive once created; with five tabs the limit is 4.
        this.binding.viewPager.offscreenPageLimit = bottomNavigationItems.size - 1
        // The adapter gets the same list, so page i shows item i, matching the index the tab
        // listener sets.
        this.binding.viewPager.adapter = ScreenPagerAdapter(this, bottomNavigationItems)
        // the tab that the start intent names (a link to a main tab), selected as a tap does
        if (intent.hasExtra("TAB_INDEX")) binding.navView.selectedItemId = binding.navView.menu.getItem(intent.getIntExtra("TAB_INDEX", 0)).itemId

        // handle a deep link of the start intent
        handleDeepLink(intent)

        // The toolbar's navigation button goes through the dispatcher, so it meets the same back
        // callbacks as the system back gesture.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        supportActionBar?.closeOptionsMenu()

        supportActionBar?.invalidateOptionsMenu()

        // start globalSearchActivity
        binding.toolbar.setOnClickListener {
            // Tapping anywhere on the toolbar opens the article search in global mode.
            val intent =
                Intent(it.context, ArticleSearchActivity::class.java).apply {
                    putExtra("isGlobalSearch", true)
                }
            startActivity(intent)
        }

        // Tied to this activity's lifecycle, so the provider is removed when the activity is
        // destroyed.
        this.addMenuProvider(MenuActionHandler(this, 0),this)

        // false means only fragments of supportFragmentManager itself are reported, not their
        // child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(NavigationFragmentCallbacks(this, 0),false)

        // These coroutines run in lifecycleScope and are cancelled when the activity is destroyed;
        // they start in this order but do not wait for one another.
        lifecycleScope.launch(block = ForceUpdateCoroutine(this))

        lifecycleScope.launch(block = LifecycleLaunchCoroutine(this))

        // The location permission coroutine starts only on API 33 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch(block = LocationPermissionCoroutine(this))
        }

        lifecycleScope.launch(block = LifecycleResumeCoroutine(this))

        lifecycleScope.launch(block = FavoritesCheckCoroutine(this))
    }

    override fun replaceFragment(fragmentRoute: String?, backstackTag: String?) {
        // Puts the fragment for the route into R.id.fragmentContainer, using backstackTag for the
        // back stack.
        swapFragment(fragmentRoute, backstackTag, R.id.fragmentContainer)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // While the activity is running, new links arrive here and take the same route as the
        // start intent's link.
        handleDeepLink(intent)
    }

    /**
     * Builds the options menu: the shopping list actions while the search view is shown,
     * otherwise the menu of the current navigation item.
     *
     * @param menu The options menu in which you place your items.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The menu is cleared first because this runs on every invalidation; without it, items
        // would be added again each time.
        menu?.clear()

        // The tab listener shows the search view only on the shopping list tab, so that tab gets
        // the shopping list actions and every other tab the menu from configureMenu.
        if (binding.searchView.visibility == View.VISIBLE) {
            menuInflater.inflate(R.menu.menu_shoppinglist_action, menu)
        } else menu?.configureMenu()

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Called after the views restore their state, so the title follows the restored selected
        // tab.
        this.updateToolbar(null)
    }

    override fun onResume() {
        super.onResume()
        try {
            val context = applicationContext ?: this
            // The request runs asynchronously and its outcome reaches ReviewFlowListener; only
            // exceptions thrown while creating the request are caught and logged here.
            val reviewFlow = ReviewManagerFactory.create(context).requestReviewFlow()
            reviewFlow.addOnCompleteListener(ReviewFlowListener(this))
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Sets the toolbar title shown for the navigation item with [configString].
     */
    override fun setScreenTitle(configString: String, title: String) {
        // The title is stored under the route and updateToolbar(null) reapplies the title of the
        // selected tab, so a title set for another tab shows once that tab is selected.
        titlesByConfig[configString] = title

        updateToolbar(null)
    }

    /**
     * Shows the app or the force update screen for [updateState]; a required update is started
     * with Google Play if possible.
     */
    suspend fun handleUpdateState(updateState: RequiredState?) {
        // NOT_REQUIRED, UNKNOWN and a null state all keep the normal UI shown.
        when (updateState) {
            RequiredState.NOT_REQUIRED -> {
                setForceUpdateState(false)
                appSolutionPush
            }
            RequiredState.UNKNOWN -> {
                setForceUpdateState(false)
                appSolutionPush
            }
            RequiredState.REQUIRED -> {
                // Suspends until Google Play answers; any failure is logged and falls back to the
                // in-app force update screen.
                val appUpdateInfo = try {
                    appUpdateManager.requestAppUpdateInfo()
                } catch (e: Exception) {
                    AppLogger.error(e)
                    showForceUpdate()
                    return
                }
                // The immediate update starts only if Play reports an update that allows the
                // immediate type; an update that allows only the flexible type still leads to
                // showForceUpdate.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        this,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        1
                    )
                    // The activity finishes right after the update flow starts, with request code
                    // 1.
                    finish()
                } else {
                    showForceUpdate()
                }
            }
            else -> setForceUpdateState(false)
        }
    }

    /**
     * Updates the title and the action bar for the selected navigation item.
     */
    fun updateToolbar(selectedItemIndex: Int?): Unit? {
        // run yields the result of the trailing let, so this returns Unit only when a non-null
        // index is passed, and null both for a null index and when there is no support action bar.
        return supportActionBar?.run {
            if (hideActionBar) {
                collapseActionView()
                setDisplayUseLogoEnabled(false)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
            } else {
                // A null argument falls back to the nav view's selected item; index 0 then shows
                // the logo without a title, and index 3 shows its title without the logo.
                val selectedItemIndex = (selectedItemIndex
                    ?: indexForNavItemId(binding.navView.selectedItemId))

                supportActionBar?.title = titlesByConfig[bottomNavigationItems[selectedItemIndex].getRoute()]
                this.setDisplayUseLogoEnabled(selectedItemIndex == 0)
                this.setDisplayHomeAsUpEnabled(false)
                this.setDisplayShowTitleEnabled(selectedItemIndex != 0)
            }

            // This reads the parameter, not the fallback declared in the else block, so
            // updateToolbar(null) never hides or shows the bar; an index whose item is an
            // ArticleSearchItem hides it.
            selectedItemIndex?.let {
                supportActionBar?.apply {
                    when (bottomNavigationItems[it]) {
                        is ArticleSearchItem -> {
                            // hide the action bar
                            hide()
                        }

                        else -> {
                            // show the action bar
                            show()
                        }
                    }
                }
                Unit
            }
        }
    }

    fun logTabSelected(
        tabIndex: Int
    ) {

        // Tracking happens only when the item has both a search key and a search name; if either
        // is null, nothing is tracked.
        val eventGroupLauncherPosition = bottomNavigationItems[tabIndex].getSearchKey()
        val eventLauncherName = bottomNavigationItems[tabIndex].getSearchName()

        if (eventGroupLauncherPosition != null && eventLauncherName != null) {

            trackEvent(
                eventGroupLabel = eventGroupLauncherPosition,
                actionLabel = eventLauncherName
            )
        }
    }

    fun Menu.configureMenu() {
        // The current page comes from the pager, so the menu follows the pager position the tab
        // listener sets.
        val adapter =
            binding.viewPager.adapter as ScreenPagerAdapter
        val currentFragmentRoute =
            adapter.items[binding.viewPager.currentItem].route

        // The storefinder route clears what is there and inflates its own menu; the searchable
        // check below can still add to it.
        if (currentFragmentRoute == "storefinder") {
            this.clear()
            menuInflater.inflate(R.menu.storefinder, this)
        }

        if (bottomNavigationItems[binding.viewPager.currentItem].isSearchable()) {
           // While the earlier badge job is active, the menu is rebuilt without badges; only when
           // no job runs is a new one started and stored.
           if (badgeSubscription?.isActive == true) {
               this@MainActivity.setUpTopNavMenu(
                   menu = this,
                   badgeProvider = badgeProvider,
                   showBadges = false
               )
            } else {
                badgeSubscription = this@MainActivity.setUpTopNavMenu(menu = this, badgeProvider = badgeProvider, showBadges = true)
            }
        } else {
            // For a tab that is not searchable, the badge collector is stopped and the toolbar's
            // top nav items are reset.
            badgeSubscription?.cancel()
            with(ButtonComposables) { this@MainActivity.resetTopNavItems(findViewById(R.id.toolbar)) }
        }
    }

    fun handleDeepLink(intent: Intent?) {
        // Nothing happens for a null intent or an intent without data. The two host checks come
        // first and ignore the scheme, so any scheme with those hosts ends here.
        intent?.data?.let { uri ->
            if (uri.host == "onetrust") {

                // Opens the consent preferences page with an empty callback and handles nothing
                // else.
                dataPolicyManager.showPreferencesPage(this) {  }
                return

            } else if (uri.host == "appinbox") {
                // Target activities are named by class name string within this package.
                val intent = Intent(Intent.ACTION_VIEW)
                    .setClassName(packageName, "digital.riag.appsolution.exponea.AppInboxActivity")
                AppInboxIntentExtras.invoke(intent)
                startActivity(intent)
                return
            }

            AppLogger.debug(uri.toString() + " " + uri.host + " " + uri.path)

            // Only https links whose host equals website_host reach the login and redirect
            // branches.
            if (uri.scheme == "https" && uri.host == getString(R.string.website_host)) {
                // a logged out user opening the profile page is sent to the login
                if (uri.path == getString(R.string.website_profile_path) && !accountManager.loggedInState.value) {
                    val intent: Intent = Intent(Intent.ACTION_VIEW)
                        .setClassName(packageName, "digital.riag.appsolution.loginint.presentation.LoginIntActivity")
                    IntentExtraSetter.noOpSecond.invoke(intent)
                    startActivity(intent)
                    return
                }

            if (uri.path == getString(R.string.website_app_redirect_path)) {
                // call WebViewActivity which contains a webview
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                    .setClassName(packageName, "digital.riag.appsolution.webview.WebViewActivity")
                // The URI's data is copied into the web view intent by IntentExtrasInitializer.
                IntentExtrasInitializer(uri, 0).invoke(intent)
                startActivity(intent)
                return
            }
            }

            uri.scheme == "https"

            // All remaining links, including website links with other paths, get a generic intent;
            // when the builder returns null, openDeepLink handles the link string instead.
            val intent = buildDeepLinkIntent(uri, fromOrdersRedirect = false)

            intent?.let {
                try {
                    // A failure to find a handling activity is logged as a warning and does not
                    // crash.
                    startActivity(it)
                } catch (userOptionsException: ActivityNotFoundException) {
                    // no app can handle the link
                    AppLogger.warn(userOptionsException)
                }
            // a link that builds no intent opens the screen of its deep link type (coupons: a main tab)
            } ?: ButtonComposables.openDeepLink(this, uri.toString())
        }
    }

    /**
     * The force update view and the normal UI are never shown together: visible true hides the
     * bottom nav, pager and action bar.
     */
    fun setForceUpdateState(visible: Boolean) {
        // show forceUpdateView
        binding.statusView.setVisible(visible)
        // hide bottom nav and viewPager
        binding.navView.setVisible(!visible)
        binding.viewPager.setVisible(!visible)
        // set correct actionBar
        if (visible) supportActionBar?.hide() else supportActionBar?.show()
    }

    fun showForceUpdate() {
        // Reached both when asking Play for update info fails and when no immediate update is
        // possible.
        AppLogger.debug("Starting force update with Google Play failed")
        val appPackageName = this@MainActivity.packageName
        setForceUpdateState(true)

        binding.statusView.apply {
            setTitle(R.string.forceUpdate_title)
            setMessage(R.string.forceUpdate_subtitle)
            setImage(2131230905)
            setPrimaryButtonText(R.string.forceUpdate_buttonTitle)
            setOnButtonClickListener { _ -> // try to open the Google Play app: market://details?id=<appPackageName>
                val googlePlayPackageName = getString(R.string.google_play_package)
                try {
                    // setPackage restricts the intent to the Google Play app; if it is not
                    // installed, startActivity throws ActivityNotFoundException and the browser
                    // URL below is opened instead.
                    val intent = Intent(Intent.ACTION_VIEW, "market://details?id=${appPackageName}".toUri()).apply {
                        setPackage(googlePlayPackageName)
                    }
                    startActivity(intent)
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    AppLogger.debug("If Google Play is not installed on the device, start the browser")
                    startActivity(
                        Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$appPackageName".toUri())
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Lets Java callers call it as a static method of MainActivity.
         */
        @JvmStatic
        fun indexForNavItemId(navItemId: Int): Int {
            // Maps the five tab ids to 0 to 4, e.g. R.id.bottom_nav_item_3 gives 3, and throws
            // IllegalStateException for any other id, so callers may index bottomNavigationItems
            // with the result only if it has that many items.
            val navIndex = when (navItemId) {
                R.id.bottom_nav_item_0-> 0
                R.id.bottom_nav_item_1 -> 1
                R.id.bottom_nav_item_2 -> 2
                R.id.bottom_nav_item_3 -> 3
                R.id.bottom_nav_item_4-> 4
                else -> throw IllegalStateException("unknown bottom nav item id " + navItemId)
            }

            return navIndex
        }
    }
}
