package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import activities.UrlExtraSetter
import activities.WebViewTarget
import app.article.buildTargetIntent
import app.article4.Link
import app.article4.LinkOpeningOption
import app.deeplink.buildDeepLinkIntent
import display.ScreenBrightness
import kotlin.properties.ReadOnlyProperty

/** The binding of the fragment's current view, made by [bind] when read. */
fun <T> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { fragment, _ -> bind(fragment.requireView()) }

/** The fragment's string argument [key]; a fragment started without it fails here. */
fun Fragment.stringArgument(key: String): String =
    requireArguments().getString(key) ?: throw IllegalArgumentException("Extra $key must not be null")

fun Activity.setScreenBrightness(brightness: ScreenBrightness) {
    // Assigning the attributes back is what makes the window apply the new brightness.
    window.attributes = window.attributes.apply { screenBrightness = brightness.value }
}

/**
 * Opens [link]: an in-app link in its screen, any other in the browser or the app's web view, as
 * the link's opening option says.
 */
fun openLink(context: Context, link: Link) {
    val uri = Uri.parse(link.url)
    // A deep link wins. When it is null, the browser option opens a view intent and any other
    // option opens the web view, with an empty title if none is given.
    val intent = context.buildDeepLinkIntent(uri, false)
        ?: if (link.linkOpeningOption == LinkOpeningOption.BROWSER) Intent(Intent.ACTION_VIEW, uri)
        else buildTargetIntent(context, WebViewTarget.INSTANCE, UrlExtraSetter.pageWithTitleExtra(link.url, link.webViewTitle.orEmpty()))
    context.startActivity(intent)
}

/** Whether the active network reaches the internet. */
fun Context.isNetworkConnected(): Boolean {
    val manager = getSystemService(ConnectivityManager::class.java)
    // With no active network the capabilities are null, so the answer is false.
    return manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
