package digital.riag.appsolution

import app.account.CustomerSession
import android.content.ActivityNotFoundException
import android.content.Intent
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
import contract.ResultContract
import contract.StartIntentContract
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
import intents.AppInboxIntentExtras
import intents.LoginIntentExtras
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logs.AppLogger
import navigation.ArticleSearchItem
import navigation.BadgeProvider
import navigation.NavigationItem
import navitems.NavigationItemFactory
import base.BaseActivity
import notifications.NotificationCallbacksListener
import push.AppSolutionPush
import push.AppSolutionPushListener
import pushnotifications.PushNotificationManager
import review.ReviewFlowListener
import screens.openScreen
import tracking.trackEvent
import state.attachBadge
import state.buildDeepLinkIntent
import state.configureToolbar
import update.UpdateCheckResult
import app.updatecheck.UpdateRequiredChecker
import util.resolveColor
import util.setVisible
import screentitle.ScreenTitleHost

/**
 * Main activity hosting the bottom navigation tabs.
 */
class MainActivity : BaseActivity(), AppSolutionPushListener, NotificationCallbacksListener, ScreenTitleHost {

    lateinit var bottomNavigationItems: ArrayList<NavigationItem>

    // toolbar titles by the config string of the navigation items
    val titlesByConfig = mutableMapOf<String, String?>()

    lateinit var badgeProvider: BadgeProvider
    lateinit var accountManager: CustomerSession
    var hideActionBar = false
    var badgeSubscription: Job? = null
    lateinit var dataStore: CounterRepository
    lateinit var appSolutionPush: AppSolutionPush
    lateinit var notificationManager: PushNotificationManager
    lateinit var developerSettingsRepo: DeveloperSettingsRepository
    val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    init {
        registerForActivityResult(ResultContract(), MainActivityResultHandler(this))
    }

    val resultLauncher = registerForActivityResult(StartIntentContract(), StartIntentResultHandler(this))
    val mainHandler = Handler(Looper.getMainLooper())
    val purchaseListener = PurchaseListener(this)
    var pendingRequestCount = 0
    var hideBanner = false
    lateinit var appConfig: UpdateRequiredChecker
    lateinit var dataPolicyManager: ConsentManager
    lateinit var ecomConfigRepo: EcomConfigRepository

    /**
     * Sets up the dependencies, the bottom navigation with its badges, the toolbar and the
     * listeners of the activity.
     *
     * @param savedInstanceState And instance of [Bundle] which may hold state information.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        val dependencies = AppDependenciesFactory.create(this) as AppDependencies
        val appComponent = dependencies.root
        cartStateHolder = appComponent.cartStateHolder()
        cartManager = appComponent.cartManager()
        reactiveStore = appComponent.reactiveStore()
        applicationScope = appComponent.applicationScope()
        appConfig = dependencies.repositoryProvider.get() as UpdateRequiredChecker
        dataPolicyManager = dependencies.serviceProvider.get() as ConsentManager
        ecomConfigRepo = appComponent.ecomModule.provideEcomConfigRepo(appComponent.ecomConfigRepoImpl.get())
        badgeProvider = BadgeProvider(appComponent.cartManager(), appComponent.eventsProvider())
        accountManager = appComponent.accountManager()
        dataStore = CounterRepository(appComponent.preferencesStore.get())
        appSolutionPush = appComponent.appSolutionPush
        notificationManager = appComponent.pushNotificationManager.get()
        developerSettingsRepo = dependencies.cacheProvider.get() as DeveloperSettingsRepository

        // an "environment" extra clears the app data, switches the environment and restarts the app
        val apiMode: String? = intent.getStringExtra("environment")

        apiMode?.let {
            try {
                cacheDir.listFiles()?.forEach { file -> file.deleteRecursively() }
            } catch (e: Exception) {
                // cache files that cannot be deleted are skipped
            }

            cacheDir.parentFile?.let { dataDir ->
                if (dataDir.exists()) {
                    dataDir.list()?.forEach { fileName ->
                        if (fileName != "lib") {
                            File(dataDir, fileName).deleteRecursively()
                        }
                    }
                }
            }

            developerSettingsRepo.setApiMode(when (it) {
                "dev" -> DeveloperSettingsDev
                "prod" -> DeveloperSettingsProd
                "preview" -> DeveloperSettingsPreview
                "featureEnv" -> DeveloperSettingsFeature
                else -> DeveloperSettingsDefault
            })
            ProcessPhoenix.triggerRebirth(this)
        }

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        hideBanner = intent?.getBooleanExtra("HIDE_BANNER", false) ?: false

        val configRoutes = resources.getStringArray(R.array.bottom_nav_items)
        this.bottomNavigationItems = ArrayList(configRoutes.map { routeString ->
            NavigationItemFactory.create(routeString)
        })

        this.bottomNavigationItems.forEachIndexed { index, navigationItem ->
            val title : String? = navigationItem.titleResId?.let {
                getString(it)
            }

            this.titlesByConfig[navigationItem.configString] = title

            navigationItem.createBadge(badgeProvider)?.let { badgeFlow ->
                val navItemId = when (index) {
                    0 -> R.id.bottom_nav_item_0
                    1 -> R.id.bottom_nav_item_1
                    2 -> R.id.bottom_nav_item_2
                    3 -> R.id.bottom_nav_item_3
                    4 -> R.id.bottom_nav_item_4
                    else -> -1
                }
                val badge = binding.navView.getOrCreateBadge(navItemId)
                badge.backgroundColor = resolveColor(R.color.accent)
                lifecycleScope.launch(block = BadgeCountCollector(badgeFlow, badge))
            }
        }

        // both have to be injected at this point
        cartManager
        ecomConfigRepo

        // set title when navigating through bottom menu
        updateToolbar(null)

        applicationScope.launch(block = InitTaskCoroutine(this))

        val onBackPressedCallback = OnBackPressedHandler(this)

        this.onBackPressedDispatcher.addCallback(onBackPressedCallback)

        this.binding.navView.setOnItemSelectedListener { navItem: MenuItem ->
            if (hideActionBar) {
                supportActionBar?.r()
            } else {
                supportActionBar?.q()

                this@MainActivity.updateToolbar(
                    indexForNavItemId(
                        navItem.itemId
                    )
                )
            }

            // logging
            this.logTabSelected(indexForNavItemId(navItem.itemId))
            // show the page of the selected navigation item
            binding.viewPager.currentItem = indexForNavItemId(navItem.itemId)
            onBackPressedCallback.handleOnBackPressed()

            true
        }

        binding.searchView.setOnClickListener {
            val intent = Intent(it.context, SearchActivity::class.java).apply {
            }
            resultLauncher.launch(intent)

            true
        }

        binding.navView.setOnItemReselectedListener { }

        this.binding.viewPager.isUserInputEnabled = false
        this.binding.viewPager.offscreenPageLimit = bottomNavigationItems.size - 1
        this.binding.viewPager.adapter = MainViewPagerAdapter(this, bottomNavigationItems)

        // handle a deep link of the start intent
        handleDeepLink(intent)

        binding.toolbar.setNavigationOnClickListener {
            (supportFragmentManager.primaryNavigationFragment as AppScreenFragment).onUpNavigation()
        }

        supportActionBar?.r()

        supportActionBar?.q()

        // start globalSearchActivity
        binding.toolbar.setOnClickListener {
            val intent =
                Intent(it.context, SearchActivity::class.java).apply {
                    putExtra("isGlobalSearch", true)
                }
            startActivity(intent)
        }

        this.addMenuProvider(MenuActionHandler(this),this)

        supportFragmentManager.registerFragmentLifecycleCallbacks(NavigationFragmentCallbacks(this),false)

        lifecycleScope.launch(block = ForceUpdateCoroutine(this))

        lifecycleScope.launch(block = PushTokenCoroutine(this))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch(block = LocationPermissionCoroutine(this))
        }

        lifecycleScope.launch(block = PurchaseStatusCoroutine(this))
    }

    override fun showScreen(screen: String?, argument: String?) {
        openScreen(this, screen, argument, R.id.fragmentContainer)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Builds the options menu: the shopping list actions while the search view is shown,
     * otherwise the menu of the current navigation item.
     *
     * @param menu The options menu in which you place your items.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()

        if (binding.searchView.visibility == View.VISIBLE) {
            menuInflater.inflate(R.menu.menu_shoppinglist_action, menu)
        } else menu?.configureMenu()

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        this.updateToolbar(null)
    }

    override fun onResume() {
        super.onResume()
        try {
            val context = applicationContext ?: this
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
        titlesByConfig[configString] = title

        updateToolbar(null)
    }

    /**
     * Shows the app or the force update screen for [updateState]; a required update is started
     * with Google Play if possible.
     */
    suspend fun handleUpdateState(updateState: UpdateCheckResult?) {
        when (updateState) {
            UpdateCheckResult.NO_UPDATE_REQUIRED -> {
                setForceUpdateState(false)
                appSolutionPush
            }
            UpdateCheckResult.WEEKLY_CHECK -> {
                setForceUpdateState(false)
                appSolutionPush
            }
            UpdateCheckResult.FORCE_UPDATE -> {
                val appUpdateInfo = try {
                    appUpdateManager.requestAppUpdateInfo()
                } catch (e: Exception) {
                    AppLogger.error(e)
                    showForceUpdate()
                    return
                }
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        this,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        1
                    )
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
        return supportActionBar?.run {
            if (hideActionBar) {
                t()
                p(false)
                n(true)
                o(true)
            } else {
                val selectedItemIndex = (selectedItemIndex
                    ?: indexForNavItemId(binding.navView.selectedItemId))

                supportActionBar?.u(titlesByConfig[bottomNavigationItems[selectedItemIndex].configString])
                this.p(selectedItemIndex == 0)
                this.n(false)
                this.o(selectedItemIndex != 0)
            }

            selectedItemIndex?.let {
                supportActionBar?.apply {
                    when (bottomNavigationItems[it]) {
                        is ArticleSearchItem -> {
                            // hide the action bar
                            f()
                        }

                        else -> {
                            // show the action bar
                            w()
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

        val eventGroupLauncherPosition = bottomNavigationItems[tabIndex].lookupKey
        val eventLauncherName = bottomNavigationItems[tabIndex].lookupName

        if (eventGroupLauncherPosition != null && eventLauncherName != null) {

            trackEvent(
                eventGroupLabel = eventGroupLauncherPosition,
                actionLabel = eventLauncherName
            )
        }
    }

    private fun Menu.configureMenu() {
        val adapter =
            binding.viewPager.adapter as MainViewPagerAdapter
        val currentFragmentRoute =
            adapter.items[binding.viewPager.currentItem].route

        if (currentFragmentRoute == "storefinder") {
            this.clear()
            menuInflater.inflate(R.menu.storefinder, this)
        }

        if (bottomNavigationItems[binding.viewPager.currentItem].isNavigable) {
           if (badgeSubscription?.isActive == true) {
               this@MainActivity.attachBadge(
                   menu = this,
                   badges = badgeProvider,
                   subscribe = false
               )
            } else {
                badgeSubscription = this@MainActivity.attachBadge(menu = this, badges = badgeProvider, subscribe = true)
            }
        } else {
            badgeSubscription?.cancel()
            configureToolbar(this@MainActivity, findViewById(R.id.toolbar))
        }
    }

    fun handleDeepLink(intent: Intent?) {
        intent?.data?.let { uri ->
            if (uri.host == "onetrust") {

                dataPolicyManager.showPreferencesPage(this) {  }
                return

            } else if (uri.host == "appinbox") {
                val intent = Intent(Intent.ACTION_VIEW)
                    .setClassName(packageName, "digital.riag.appsolution.exponea.AppInboxActivity")
                AppInboxIntentExtras.invoke(intent)
                startActivity(intent)
                return
            }

            AppLogger.debug(uri.toString() + " " + uri.host + " " + uri.path)

            if (uri.scheme == "https" && uri.host == getString(R.string.website_host)) {
                // a logged out user opening the profile page is sent to the login
                if (uri.path == getString(R.string.website_profile_path) && !accountManager.loggedInState.value) {
                    val intent: Intent = Intent(Intent.ACTION_VIEW)
                        .setClassName(packageName, "digital.riag.appsolution.loginint.presentation.LoginIntActivity")
                    LoginIntentExtras.invoke(intent)
                    startActivity(intent)
                    return
                }

            if (uri.path == getString(R.string.website_app_redirect_path)) {
                // call WebViewActivity which contains a webview
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                    .setClassName(packageName, "digital.riag.appsolution.webview.WebViewActivity")
                WebViewIntentExtras(uri).invoke(intent)
                startActivity(intent)
                return
            }
            }

            uri.scheme == "https"

            val intent = uri.buildDeepLinkIntent(this, returnIntent = false)

            intent?.let {
                try {
                    startActivity(it)
                } catch (userOptionsException: ActivityNotFoundException) {
                    // no app can handle the link
                    AppLogger.warn(userOptionsException)
                }
            }
        }
    }

    fun setForceUpdateState(visible: Boolean) {
        // show forceUpdateView
        binding.statusView.setVisible(visible)
        // hide bottom nav and viewPager
        binding.navView.setVisible(!visible)
        binding.viewPager.setVisible(!visible)
        // set correct actionBar
        if (visible) supportActionBar?.f() else supportActionBar?.w()
    }

    fun showForceUpdate() {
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
        @JvmStatic
        fun indexForNavItemId(navItemId: Int): Int {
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
