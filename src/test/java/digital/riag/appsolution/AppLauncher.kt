package digital.riag.appsolution

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.devsettings.DeveloperSettingsRepository
import app.devsettings.DeveloperSharedPrefs
import app.devsettings.EnvironmentCustom
import app.mainactivity.callbacks.ServerEndpoints
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import stubs.StoreFinderStub
import stubs.StubBackend

/**
 * The app's start command, not a test of a job (its name keeps it out of the normal test run):
 * starts the stub backend, opens the manifest's launcher activity, or `-Dactivity`, with `-Dlink`
 * as its ACTION_VIEW data, and writes the screen's screenshot and visible texts to target/launcher/.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val backend = StubBackend(ServerEndpoints.DEV.webUrl).start()
        try {
            backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37, listOf("open", "parking", "wlan"), listOf(46.4 to 9.5, 49.0 to 17.2))
            StoreFinderStub(backend).stores += listOf(
                StoreFinderStub.Store("1", 48.21, 16.37, "Ring 1", "1010", "Wien", "+43 1 123", setOf("wlan"),
                    listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday").map { StoreFinderStub.Opening(it, "07:00", "20:00") }),
                StoreFinderStub.Store("2", 47.07, 15.44, "Annenstraße 1", "8020", "Graz", services = setOf("parking")),
            )
            // the shopping list's config: search suggestions and the categories' items
            backend.suggestions += listOf("Milk", "Bread")
            backend.categories["Fruit"] = mutableListOf("Apples", "Bananas")
            backend.categories["Dairy"] = mutableListOf("Milk", "Butter")
            backend.pageTitles["home"] = "Home"
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
                setApiMode(EnvironmentCustom)
                sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
                sharedPrefs.mockApiSettings.edit().putBoolean("orderHistoryApiMock", true).commit()
            }
            val activity = launch(app)
            // A device reports its network to the connectivity callbacks at once; Robolectric doesn't.
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
            settle()
            // -Dclick: taps the view showing that text (or its nearest clickable parent), as a user would.
            System.getProperty("click")?.let { text -> find(activity.window.decorView, text)?.performClick(); settle() }
            // the top window: a dialog the screen shows, else the screen
            write((ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window ?: activity.window).decorView)
        } finally {
            backend.stop()
        }
    }

    private fun launch(app: MainApplication): Activity {
        val link = System.getProperty("link")?.let(Uri::parse)
        val intent = if (link != null) Intent(Intent.ACTION_VIEW, link) else Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val name = System.getProperty("activity")
            ?: app.packageManager.resolveActivity(Intent(intent).setPackage(app.packageName), 0)?.activityInfo?.name
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
            ?: throw AssertionError("the manifest names no launcher activity (MAIN/LAUNCHER)")
        val type = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("activity $name is not in the build; open another with -Dactivity=<fully qualified class>")
        }
        return Robolectric.buildActivity(type, intent.setClassName(app, name)).setup().get()
    }

    /** Runs what the main looper holds, giving background work (network, image loading) a moment to post back. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        looper.idle()
    }

    private fun write(root: View) {
        val dir = File("target/launcher").apply { mkdirs() }
        val screenshot = File(dir, "screenshot.png")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = File(dir, "texts.txt")
        texts.writeText(mutableListOf<String>().also { collect(root, it) }.joinToString("\n", postfix = "\n"))
        println("screenshot: ${screenshot.absolutePath}\ntexts: ${texts.absolutePath}")
    }

    private fun find(view: View, text: String): View? =
        if ((view as? TextView)?.text?.toString() == text && view.isShown) generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.isClickable }
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { out += "text: $it" }
        view.contentDescription?.takeIf { it.isNotBlank() }?.let { out += "description: $it" }
        (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { collect(it, out) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "text: $it" }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "description: $it" }
        node.children.forEach { collect(it, out) }
    }
}
