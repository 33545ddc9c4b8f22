/*
 * Gathers standalone static helpers with no shared state. One puts a stored vendor count into
 * consent text, and one picks an edge-effect factory by API level. Others wrap a content card in
 * the app theme, install a window-insets listener seeded with the view's current padding, and draw
 * a cropped remote image. The last flattens a list of SDK startup maps into an encoded "cid" query
 * string.
 */
package app.deeplink

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.EdgeEffect
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import app.analytics.ContextDataEncoder
import app.common.ImageViewActivity
import app.common.OtSharedPreferenceUtils
import app.content.ContentItem
import app.content.ContentItemCard
import app.insets.InsetsListener
import app.insets.PaddingInsetsListener
import app.insets.RequestApplyInsetsOnAttach
import app.layout.RelativePadding
import app.navigation.TopNavItem
import app.palette.ThemeColors
import app.shoppinglist.QuantityStepper
import app.support.PreferenceReader
import app.support.TopNavItems
import app.ui.image.rememberRemoteImagePainter
import app.ui.theme.AppTheme
import app.util4.ImageContent
import at.penny.app.R
import j.o_2
import java.util.HashMap
import app.bridge.f1_2

object ButtonComposables {

    @JvmStatic
    fun formatVendorCount(context: Context, text: String?): String? {
        // The text is returned unchanged unless both conditions hold, and a null text stays null
        // because of the safe call below.
        var result = text
        val otSharedPreferenceUtils = OtSharedPreferenceUtils(context, 25)
        if (otSharedPreferenceUtils.isIabEnabled() &&
            !com.lansano.otpublishers.headless.Internal.a_2.k(result)
        ) {
            var activeVendorCount: String =
                PreferenceReader.getString(otSharedPreferenceUtils.preferences(), "activeIabVendorsCount")
            // With no stored count, "Vendors: [VENDOR_NUMBER]" becomes "Vendors: <b>0</b>". Every
            // occurrence of the placeholder is replaced.
            if (activeVendorCount.length == 0) {
                activeVendorCount = "0"
            }
            result = result?.replace("[VENDOR_NUMBER]", "<b>$activeVendorCount</b>")
        }
        return result
    }

    @JvmStatic
    fun createEdgeEffect(context: Context): EdgeEffect {
        // On API level 31 and above the edge effect comes from a different factory call than on
        // older releases.
        return if (Build.VERSION.SDK_INT >= 31) z.o_2.a.a(context, null) else f1_2(context)
    }

    @Composable
    @JvmStatic
    fun ThemedContentItem(contentItem: ContentItem) {
        AppTheme {
            ContentItemCard(contentItem)
        }
    }

    @JvmStatic
    fun applyPaddingInsets(view: View, listener: InsetsListener?) {
        // The padding is read at install time, stored in a RelativePadding and handed to the
        // insets listener together with the caller's optional listener.
        val initialPadding = view.paddingStart
        val initialPadding2 = view.paddingTop
        val initialPadding3 = view.paddingEnd
        val initialPadding4 = view.paddingBottom
        val relativePadding = RelativePadding(0)
        relativePadding.start = initialPadding
        relativePadding.top = initialPadding2
        relativePadding.end = initialPadding3
        relativePadding.bottom = initialPadding4
        ViewCompat.setOnApplyWindowInsetsListener(view, PaddingInsetsListener(listener, relativePadding))
        // An attached view gets an insets request right away. Otherwise the request is left to an
        // attach-state listener.
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(RequestApplyInsetsOnAttach())
        }
    }

    @Composable
    @JvmStatic
    fun renderImage(image: ImageContent, modifier: Modifier = Modifier) {
        val painter = rememberRemoteImagePainter(image.url)
        Image(
            painter = painter,
            contentDescription = image.contentDescription,
            modifier = modifier.width(48.dp).height(48.dp),
            contentScale = ContentScale.Crop
        )
    }

    @JvmStatic
    fun buildVisitorQuery(startupAttempts: List<Map<String, Any?>>?): String? {
        // A null list yields null, while an empty list still yields an encoded query built from an
        // empty map.
        if (startupAttempts == null) {
            return null
        }
        val parsed = HashMap<String, String>()
        for (sdkInfo in startupAttempts) {
            // Entries without ID_TYPE are skipped. For example, {ID_TYPE:"x", ID:"7", STATE:2}
            // gives x.id=7 and x.as=2. A missing ID adds only x.as, and a missing STATE gives "0".
            // A later entry with the same ID_TYPE overwrites earlier keys.
            val idType = ImageViewActivity.optString("ID_TYPE", null, sdkInfo) ?: continue
            val idValue: String? = ImageViewActivity.optString("ID", null, sdkInfo)
            if (idValue != null) parsed[idType + ".id"] = idValue
            parsed[idType + ".as"] = ImageViewActivity.optInt(sdkInfo, "STATE", 0).toString()
        }
        val cid = HashMap<String, Any>()
        // The flattened map is serialized into one "cid" value before being appended. The 2048
        // only sets the builder's starting capacity.
        cid["cid"] = ContextDataEncoder.serialize(parsed)
        val query = StringBuilder(2048)
        ContextDataEncoder.appendTo(cid, query)
        return query.toString()
    }
}
