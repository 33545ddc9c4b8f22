/*
 * Factories for setters that put a URL and a title into an intent under the URL and TITLE keys.
 */
package activities

import android.content.Intent
import android.net.Uri
import la.ViewBindings

fun interface UrlExtraSetter : (Intent) -> Unit {
    fun applyExtras(intent: Intent)
    override fun invoke(intent: Intent) = applyExtras(intent)

    companion object{
        fun fullPreviewExtra(url: String, title: String) = UrlExtraSetter { it.
        apply {
            // Appends an app query parameter and keeps any existing query, so "/page?x=1" becomes
            // "/page?x=1&app=" plus ViewBindings.appParameter; putExtra returns the intent, so the
            // TITLE call chains on.
            putExtra(
                "URL",
                Uri.parse(url).buildUpon().appendQueryParameter("app", ViewBindings.appParameter).toString()
            ).
            putExtra("TITLE", title)
        }}
        fun pageWithTitleExtra(url: String, title: String) = UrlExtraSetter { it.
        apply {
            putExtra("URL", url)
            putExtra("TITLE", title)
        }}
        fun pageWithTitleExtraSecond(url: String, title: String) = UrlExtraSetter { it.
        apply {
            putExtra("URL", url)
            putExtra("TITLE", title)
        }}
        fun reversedFullPreviewExtra(url: String, title: String) = UrlExtraSetter { it.
        apply {
            putExtra("TITLE", url)
            putExtra("URL", title)
        }}



    }
}
