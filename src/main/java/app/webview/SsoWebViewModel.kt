/*
 * Serves a web view screen: it re-syncs web cookies whenever the logged-in state emits, mirrors
 * connectivity into isReady, adds an encrypted sign-on parameter to allowlisted URLs, and sends
 * mail, phone, map and PDF links to other apps. buildAuthUrl only signs URLs that pass isSecureUrl
 * and a loaded customer. openExternalLink tells the caller whether the link was taken out of the
 * web view.
 */
package app.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logs.AppLogger
import app.installation.InstallationIdProvider
import app.account.CustomerSession
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.networkstate.ConnectivityStateFlow
import app.deeplink.ButtonComposables
import app.mainactivity.callbacks.EmptyHolder
import app.session3.WebViewCookieRepo

class SsoWebViewModel(
    val useCase: UrlAllowlistChecker,
    val appInfoProvider: EmptyHolder,
    installationIdProvider: InstallationIdProvider,
    val webViewCookieRepo: WebViewCookieRepo,
    val appAccountManager: CustomerSession,
    val networkState: ConnectivityStateFlow,
) : ViewModel() {
    init {
        // The app headers are built here but not kept; only the Referer header below is exposed
        linkedMapOf(
            "x-app-name" to "com.example.app",
            "x-app-version" to "24.45.0-413992",
            "x-app-install-id" to installationIdProvider.installationId.value,
            "x-app-platform" to "Android",
            "x-platform-version" to Build.VERSION.RELEASE,
        )
    }

    val extraHeaders = linkedMapOf("Referer" to "android-app://com.example.app")

    val accountFlow = appAccountManager.loggedInState
    /**
     * Stays true until the connectivity flow first emits, then follows each emission.
     */
    var isReady = true

    init {
        // Every emission of the logged-in state, including the first one collected, triggers a
        // cookie sync. Both collectors run until viewModelScope is cancelled.
        viewModelScope.launch(Dispatchers.Main) {
            accountFlow.collect { webViewCookieRepo.syncCookies() }
        }
        viewModelScope.launch {
            networkState.collect { isReady = it }
        }
    }

    /**
     * Returns the URL unchanged when there is no customer, when the URL is not allowlisted, or
     * when any step throws. Otherwise it adds one sso_auth query parameter.
     */
    fun buildAuthUrl(url: String): String {
        val session = useCase.accountManager.loadCustomer() ?: return url
        if (!isSecureUrl(url)) return url
        return try {
            val token = session.customerId.toString()
            val timestamp = System.currentTimeMillis().toString()
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update("sso_token=$token&sso_timestamp=$timestamp&secret=null".encodeToByteArray())
            // Each byte becomes two lowercase hex digits, so the 32-byte digest gives 64
            // characters.
            val hash = digest.digest().joinToString("") { "%02x".format(it) }
            // The hash and the payload use the same timestamp. A null first name or surname is
            // sent as an empty value.
            val payload = "sso_token=$token&sso_email=${session.email}&sso_name=${session.firstname ?: ""}" +
                "&sso_surname=${session.surname ?: ""}&sso_timestamp=$timestamp&sso_hash=$hash"
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val key = "".encodeToByteArray()
            // A fresh random IV on each call means the same payload never encrypts to the same
            // bytes twice.
            val iv = ByteArray(16)
            SecureRandom().nextBytes(iv)
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            // PKCS5 padding rounds up to a multiple of 16 bytes, so a 100-byte payload becomes 112
            // bytes.
            val encrypted = cipher.doFinal(payload.encodeToByteArray())
            // The IV is sent in front of the ciphertext
            val authToken = Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
            // appendQueryParameter percent-encodes the Base64 characters '+', '/' and '='.
            Uri.parse(url).buildUpon().appendQueryParameter("sso_auth", authToken).toString()
        } catch (e: Exception) {
            AppLogger.error("Failed to perform vipdistrict auth", e)
            url
        }
    }

    /** The pages that get the customer's sign-on token: kept out of screenshots. */
    fun isSecureUrl(url: String) = useCase.isAllowed(url, useCase.config.webview.vipdistrictUrls)

    /** Hands the app's session to the web pages of the home domains again (their cookies reset). */
    fun sessionRefresh(activity: Activity) = viewModelScope.launch { cookieClearCoroutine(this@SsoWebViewModel) }

    /**
     * Returns true when the link counts as handled, even if no app could open it. False leaves it
     * to the web view. Branch order matters: a mailto link ending in .pdf goes to mail.
     */
    fun openExternalLink(context: Context, uri: Uri): Boolean {
        val link = uri.toString()
        return when {
            link.startsWith("mailto:") -> {
                try { context.startActivity(Intent(Intent.ACTION_SENDTO, uri)) } catch (ex: ActivityNotFoundException) {}
                true
            }
            // Drops the four-character "tel:" prefix, so "tel:+123" dials "+123".
            link.startsWith("tel:") -> { ButtonComposables.dialPhone(context, link.substring(4)); true }
            uri.host?.startsWith("www.google") == true && uri.path?.startsWith("/maps") == true -> {
                // For /maps/place/@1.5,2.5,15z the last segment becomes "geo:1.5,2.5,15z". A path
                // with no segments returns false.
                val geo = uri.lastPathSegment?.replace("@", "geo:") ?: return false
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(geo))
                    .setPackage("com.google.android.apps.maps")
                try { context.startActivity(intent) } catch (ex: ActivityNotFoundException) {}
                true
            }
            // This matches the whole string, so a query or fragment after ".pdf" does not match.
            link.endsWith(".pdf") -> {
                val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                try { context.startActivity(intent) } catch (ex: ActivityNotFoundException) {}
                true
            }
            else -> false
        }
    }
}
