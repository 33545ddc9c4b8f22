package digital.riag.appsolution

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import app.mainactivity.callbacks.ServerEndpoints
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.ArticleStub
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
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            backend.config = StubBackend.AppConfig("AT", 48.2 to 16.37, listOf("open"))
            backend.pageTitles["home"] = "Home"
            ArticleStub(backend).apply {
                categories += ArticleStub.Category("dairy", "dairy-products", "Dairy", mapOf("brand" to "Brand"))
                articles += listOf(
                    ArticleStub.Article("1", "Fresh milk", 129, "dairy", "Alpine"), ArticleStub.Article("2", "Oat milk", 199, "dairy", "Oatly"),
                    ArticleStub.Article("3", "Butter", 249, "dairy", "Alpine"), ArticleStub.Article("4", "Yoghurt", 89, "dairy", "Alpine"),
                ).map { it.copy(facets = mapOf("brand" to it.brand!!)) }
                // a logged-in customer (session s1) owns two of them
                myProducts["s1"] = mutableListOf("1", "3")
            }
            backend.sessions += "s1"
            backend.customers["s1"] = StubBackend.Customer(7, "anna@example.com", "Anna")
            app.getSharedPreferences("account", 0).edit().putInt("CUSTOMER_ID", 7).putString("COOKIE", "session=s1").commit()
            DeveloperSettingsRepository(DeveloperSharedPrefs(app)).apply {
                setApiMode(EnvironmentCustom)
                sharedPrefs.sharedPrefs.edit().putString("KEY_CUSTOM_URL", backend.url).commit()
            }
            var activity = launch(app)
            settle()
            // -Dclick: taps the first node showing that text and shows the activity the tap opens
            System.getProperty("click")?.let { text ->
                settle()
                println("click $text: ${click(activity.window.decorView, text)}")
                settle()
                shadowOf(activity).nextStartedActivity?.let { activity = Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get() }
                settle()
            }
            write(activity.window.decorView)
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
        // -Dextra=KEY=VALUE: a string extra of the intent
        System.getProperty("extra")?.let { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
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

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { out += "text: $it" }
        view.contentDescription?.takeIf { it.isNotBlank() }?.let { out += "description: $it" }
        (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { collect(it, out) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun click(view: View, text: String): Boolean {
        // Drawing lays the Compose content out (lazy lists compose their rows then).
        if (view is ViewRootForTest) view.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        (view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { if (click(it, text)) return true }
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }

    /** Taps the nearest tappable node around the first that shows [text]. */
    private fun click(node: SemanticsNode, text: String, tappable: SemanticsNode? = null): Boolean {
        val around = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else tappable
        if (around != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
            around.config[SemanticsActions.OnClick].action?.invoke()
            return true
        }
        return node.children.any { click(it, text, around) }
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += "text: $it" }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "description: $it" }
        node.children.forEach { collect(it, out) }
    }
}
