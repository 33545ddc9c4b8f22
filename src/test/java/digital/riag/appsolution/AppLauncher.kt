package digital.riag.appsolution

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.deeplink.buildDeepLinkIntent
import app.mainactivity.callbacks.ServerEndpoints
import app.shoppinglist.dao.ListEntry
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import stubs.StoreFinderStub
import stubs.LoginStub
import stubs.ContentPageStub
import stubs.ArticleStub
import stubs.StubBackend

/**
 * The app's start command, not a test of a job (its name keeps it out of the normal test run):
 * starts the stub backend, opens the manifest's launcher activity, or `-Dactivity`, with `-Dlink`
 * as its ACTION_VIEW data, and writes the screen's screenshot and visible texts to target/launcher/.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlayServicesShadow::class])
class AppLauncher {
    @Test
    fun start() {
        // Started before the try so that finally can always stop it.
        val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
        try {
            backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37, listOf("open", "parking", "wlan"), listOf(46.4 to 9.5, 49.0 to 17.2))
            // Store 1 is closed from yesterday until two days ahead, an ongoing closure, and has
            // no Sunday hours.
            StoreFinderStub(backend).stores += listOf(
                StoreFinderStub.Store("1", 48.21, 16.37, "Ring 1", "1010", "Wien", "+43 1 123", setOf("wlan"),
                    listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday").map { StoreFinderStub.Opening(it, "07:00", "20:00") },
                    closed = "${LocalDate.now().minusDays(1)}" to "${LocalDate.now().plusDays(2)}"),
                // closed for longer than a holiday
                StoreFinderStub.Store("2", 47.07, 15.44, "Annenstraße 1", "8020", "Graz", services = setOf("parking"),
                    openings = listOf(StoreFinderStub.Opening("Monday", "08:00", "19:00")), closed = "${LocalDate.now().minusDays(7)}" to "${LocalDate.now().plusMonths(1)}"),
            )
            // the shopping list's config: search suggestions and the categories' items
            backend.suggestions += listOf("Milk", "Bread")
            // Mutable lists, so the app can add to the categories.
            backend.categories["Fruit"] = mutableListOf("Apples", "Bananas")
            backend.categories["Dairy"] = mutableListOf("Milk", "Butter")
            backend.pageTitles["home"] = "Home"
            // A user who can log in with these credentials.
            LoginStub(backend).users["ann@example.org"] = LoginStub.JoeUser("ann@example.org", "secret", "Ann", "Example", "1990-01-31", "Female")
            val contentPages = ContentPageStub(backend).apply {
                // Voucher v1 is valid for five more days; v2 has no description.
                vouchers["v1"] = ContentPageStub.Voucher("v1", "5 extra points on cheese", "Valid on all cheese.", "${backend.url}images/v1.png", "One voucher per purchase.", LocalDateTime.now().plusDays(5))
                vouchers["v2"] = ContentPageStub.Voucher("v2", "2 for 1 coffee", null, "${backend.url}images/v2.png")
                pages["home"] = ContentPageStub.Page("Home", listOf(
                    mapOf("type" to "HEADLINE", "headline" to "Welcome", "headlineType" to "PAGE", "textAlignment" to "LEFT"),
                    mapOf("type" to "TEXT", "text" to "Fresh offers every week."),
                    mapOf("type" to "VOUCHER_LIST", "title" to "Your vouchers", "scrollOrientation" to "HORIZONTAL", "voucherIds" to listOf("v1", "v2")),
                    mapOf("type" to "ACCOUNT_WIDGET"),
                    mapOf("type" to "MENU_ITEM", "text" to "Stores", "style" to "DEFAULT", "link" to mapOf("url" to "shoppingapp://storefinder")),
                ))
                pages["weekly"] = ContentPageStub.Page("Weekly", listOf(mapOf("type" to "TEXT", "text" to "This week's leaflet.")))
                // The points balance of session s1.
                points["s1"] = 4
                pages["vouchers"] = ContentPageStub.Page("Vouchers", listOf(mapOf("type" to "VOUCHER_LIST", "title" to "All vouchers", "scrollOrientation" to "VERTICAL", "voucherIds" to listOf("v1", "v2"))))
            }
            // The offers screen's tabs, each a content page above.
            backend.tabs["offers"] = mutableListOf(StubBackend.Tab("Home", "CONTENT_PAGE", "home"), StubBackend.Tab("Weekly", "CONTENT_PAGE", "weekly"))
            backend.pageTitles["offers"] = "Offers"
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            ArticleStub(backend).apply {
                categories += ArticleStub.Category("dairy", "dairy-products", "Dairy", mapOf("brand" to "Brand"))
                articles += listOf(
                    ArticleStub.Article("1", "Fresh milk", 129, "dairy", "Alpine"), ArticleStub.Article("2", "Oat milk", 199, "dairy", "Oatly"),
                    ArticleStub.Article("3", "Butter", 249, "dairy", "Alpine"), ArticleStub.Article("4", "Yoghurt", 89, "dairy", "Alpine"),
                ).map { it.copy(facets = mapOf("brand" to it.brand!!)) }
                // drinks, with two subcategories
                categories += listOf(ArticleStub.Category("drinks", "drinks", "Drinks", subcategories = listOf("juice", "water")), ArticleStub.Category("juice", "juice", "Juice"), ArticleStub.Category("water", "water", "Water"))
                articles += listOf(ArticleStub.Article("5", "Orange juice", 179, "juice"), ArticleStub.Article("6", "Still water", 59, "water"))
                // Content pages read their articles from this stub.
                contentPages.catalogue = this
                // a logged-in customer (session s1) owns two of them
                myProducts["s1"] = mutableListOf("1", "3")
            }
            // Session s1 is the one the stored cookie names, and customer 7 matches the
            // CUSTOMER_ID below.
            backend.sessions += "s1"
            backend.customers["s1"] = StubBackend.Customer(7, "anna@example.com", "Anna")
            // commit() writes synchronously, before the app reads the account.
            app.getSharedPreferences("account", 0).edit().putInt("CUSTOMER_ID", 7).putString("COOKIE", "session=s1").commit()
            // the consent banner was answered on an earlier start, unless -Dfirststart asks for a first start
            if (System.getProperty("firststart") == null) {
                app.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0).edit().putInt("OT_CONSENT_STATUS", 1).commit()
            }
            // -Ddebuggable runs the app as a debuggable build, the only one whose MainActivity takes an environment extra
            if (System.getProperty("debuggable") != null) app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
                setApiMode(EnvironmentCustom)
                sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
                // Order history is answered by the app's own mock, not by the stub.
                sharedPrefs.mockApiSettings.edit().putBoolean("orderHistoryApiMock", true).commit()
            }
            // two entries on the shopping list (the graph, made here, reads the settings above)
            runBlocking { app.appComponent.shoppingListRepository().apply { addItem(ListEntry("e1", "Apples", true, categoryName = "Fruit")); addItem(ListEntry("e2", "Milk", true, categoryName = "Dairy")) } }
            // -Dqualifiers=<Robolectric qualifiers>, e.g. +h2400dp: a screen tall enough for a long page
            System.getProperty("qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
            // A device binds no service that the manifest leaves out (library manifests are not merged: Firebase Sessions'); Robolectric would connect it with no binder.
            shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
            // Providers are created before the first activity, as on a device.
            startProviders(app)
            var activity = launch(app)
            // A device reports its network to the connectivity callbacks at once; Robolectric doesn't.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            // Lets the start's requests answer before a screen it opened is followed.
            settle()
            // a screen that the app opened as it started (a link's screen or tab) is shown
            activity = follow(app, activity)
            // -Dclick=<text>[|<text>...] taps the first clickable with that text (or description) on the top window, tap after tap; a screen it opens is shown.
            System.getProperty("click")?.split('|')?.forEach { text ->
                // no taps after the app's restart: its process is gone
                if (opened == "restarts the app") return@forEach
                // A dialog counts only while showing; otherwise the taps go to the activity's
                // window.
                if (!click((ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView, text)) throw AssertionError("no clickable \"$text\"")
                settle()
                activity = follow(app, activity)
            }
            // the top window: a dialog the screen shows, else the screen
            write((ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView)
        } finally {
            // Stops the backend even when a tap or an assertion fails.
            backend.stop()
        }
    }

    /** Creates the manifest's content providers of the app's process (named after its package), as Android does when the process starts (higher initOrder first). */
    private fun startProviders(app: MainApplication) {
        // providers is null when the manifest declares none.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        // Providers of other processes are skipped, since this run models only the app's main
        // process.
        providers.filter { it.processName == app.packageName }.sortedByDescending { it.initOrder }.forEach { info ->
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
        }
    }

    private fun launch(app: MainApplication): Activity {
        // The link is parsed once and serves both the in-app link and the ACTION_VIEW intent.
        val link = System.getProperty("link")?.let(Uri::parse)
        // An in-app link (the app's scheme) opens its screen with the extras the app's own link handling sets.
        val appIntent = link?.takeIf { System.getProperty("activity") == null }?.let { app.buildDeepLinkIntent(it, false) }
        // Fallbacks, in order: the in-app link's intent, ACTION_VIEW with the link (when
        // -Dactivity is set), else the launcher intent.
        val intent = appIntent ?: if (link != null) Intent(Intent.ACTION_VIEW, link) else Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The activity comes from -Dactivity, else the link's target, else whatever resolves the
        // intent within the app, else the launcher.
        val name = System.getProperty("activity") ?: appIntent?.component?.className
            ?: app.packageManager.resolveActivity(Intent(intent).setPackage(app.packageName), 0)?.activityInfo?.name
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
            ?: throw AssertionError("the manifest names no launcher activity (MAIN/LAUNCHER)")
        val type = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("activity $name is not in the build; open another with -Dactivity=<fully qualified class>")
        }
        // -Dextra=KEY=VALUE: a string extra of the intent
        System.getProperty("extra")?.let { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        // setClassName forces the chosen activity, even for an ACTION_VIEW intent.
        return Robolectric.buildActivity(type, intent.setClassName(app, name)).setup().get()
    }

    /**
     * Shows the screen that [activity] opened (a permission request the start made resolves to none), else notes a
     * page it opened outside the app; a screen of another process (ProcessPhoenix's restart) ends this one on a device
     * and is not created. Returns the screen shown.
     */
    private fun follow(app: MainApplication, activity: Activity): Activity {
        // Drains every intent started so far; the sequence ends at the first null.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        // Only an intent some activity resolves is followed. Otherwise the first started intent
        // with data is noted as a page opened outside the app.
        val next = started.firstOrNull { it.resolveActivity(app.packageManager) != null }
            ?: return activity.also { started.firstOrNull { it.data != null }?.let { opened = "opened outside the app: ${it.data}" } }
        // A target in another process is not created, only noted.
        if (next.resolveActivityInfo(app.packageManager, 0).processName != app.packageName) {
            opened = "restarts the app"
            return activity
        }
        // The new screen gets its own settle so that its requests answer before it is read or
        // tapped.
        return Robolectric.buildActivity(Class.forName(next.resolveActivity(app.packageManager).className).asSubclass(Activity::class.java), next).setup().get().also { settle() }
    }

    /** Runs what the main looper holds, giving background work (network, image loading) a moment to post back. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        // About 1 s of real time and 2 s of looper time; the final idle runs whatever has then
        // come due.
        repeat(20) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        looper.idle()
    }

    /** A page a tap opened outside the app (a browser or Custom Tab), or the app's restart, written with the texts. */
    private var opened: String? = null

    private fun write(root: View) {
        // A first draw lays the Compose content out: its lazy rows compose and their images start loading.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        settle()
        val dir = File("target/launcher").apply { mkdirs() }
        val screenshot = File(dir, "screenshot.png")
        // Drawn again after the settle, so images loaded meanwhile are in the screenshot.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless; the quality value is ignored for it.
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = File(dir, "texts.txt")
        // The opened note, if any, comes last; the file ends with a newline.
        texts.writeText((mutableListOf<String>().also { collect(root, it) } + listOfNotNull(opened)).joinToString("\n", postfix = "\n"))
        println("screenshot: ${screenshot.absolutePath}\ntexts: ${texts.absolutePath}")
    }

    private fun collect(view: View, out: MutableList<String>) {
        // views out of the window (a pager's other pages) are not visible
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { out += "text: $it" }
        view.contentDescription?.takeIf { it.isNotBlank() }?.let { out += "description: $it" }
        (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { collect(it, out) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Taps the nearest tappable around the first node that shows [text] (a Compose node, else a view). */
    private fun click(view: View, text: String): Boolean {
        // Drawing lays the Compose content out (lazy lists compose their rows then).
        if (view is ViewRootForTest) view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { if (click(it, text)) return true }
        // else a link in a text (a clickable span showing the text)
        ((view as? TextView)?.text as? Spanned)?.takeIf { view.isShown }?.let { spans ->
            spans.getSpans(0, spans.length, ClickableSpan::class.java).firstOrNull {
                // Only a span whose own text equals the text exactly is tapped.
                spans.substring(spans.getSpanStart(it), spans.getSpanEnd(it)) == text
            }?.let { it.onClick(view); return true }
        }
        // else a view showing the text, tapped through its nearest clickable parent
        if ((view as? TextView)?.text?.toString() == text && view.isShown) {
            // an item of a list (a dialog's choices)
            (view.parent as? AdapterView<*>)?.let { return it.performItemClick(view, it.getPositionForView(view), 0) }
            // The walk starts at the view itself and goes up to the first clickable ancestor.
            generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable }?.let { return it.performClick() }
        }
        // Searches depth first and stops at the first tap.
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    /** Taps the nearest tappable node around the first that shows [text]. */
    private fun click(node: SemanticsNode, text: String, tappable: SemanticsNode? = null): Boolean {
        // The nearest node with a click action, the node itself or an ancestor, so a text inside a
        // clickable row taps the row.
        val around = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else tappable
        // Text must equal one entry exactly; a description must be one of the node's descriptions.
        if (around != null && (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true)) {
            // A click action with a null action still counts as a tap, though nothing runs.
            around.config[SemanticsActions.OnClick].action?.invoke()
            return true
        }
        return node.children.any { click(it, text, around) }
    }

    /**
     * Unmerged nodes, so every child text is listed on its own.
     */
    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "text: $it" }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "description: $it" }
        node.children.forEach { collect(it, out) }
    }
}
