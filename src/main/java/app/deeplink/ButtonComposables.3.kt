package app.deeplink

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.widget.EdgeEffect
import android.widget.ImageView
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
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import app.bridge.f1_2

object ButtonComposables {

    @Volatile
    @JvmField
    var cachedSecondIndex = -1

    @JvmField
    var cachedBitmap: m1.b0_2? = null

    @JvmField
    var cachedCanvas: m1.r_2? = null

    @JvmField
    var cachedDrawScope: o1.c_2? = null

    @JvmStatic
    fun lenientFormat(str: String?, vararg objArr: Any?): String {
        // The arguments are replaced in place by their string forms, as the caller's array is shared.
        @Suppress("UNCHECKED_CAST")
        val args = objArr as Array<Any?>
        for (i in args.indices) {
            val str2 = args[i]
            val replace: String = if (str2 == null) {
                "null"
            } else {
                try {
                    str2.toString()
                } catch (e: Exception) {
                    val name = str2.javaClass.name
                    val h = Integer.toHexString(System.identityHashCode(str2))
                    val sb = StringBuilder(name.length + 1 + h.length)
                    sb.append(name)
                    sb.append("@")
                    sb.append(h)
                    val objectToString = sb.toString()
                    Logger.getLogger("com.google.common.base.Strings").logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for " + objectToString, e
                    )
                    val exceptionName = e.javaClass.name
                    // The extra 9 characters cover "<", " threw " and ">".
                    val sb2 = StringBuilder(exceptionName.length + objectToString.length + 8 + 1)
                    sb2.append("<")
                    sb2.append(objectToString)
                    sb2.append(" threw ")
                    sb2.append(exceptionName)
                    sb2.append(">")
                    sb2.toString()
                }
            }
            args[i] = replace
        }
        // The template must not be null, because the !! throws. The capacity allows about 16
        // characters per argument.
        val sb2 = StringBuilder(str!!.length + (args.size * 16))
        var indexOf: Int
        var i3 = 0
        var i2 = 0
        while (i3 < args.size) {
            // Placeholders are filled left to right until either the arguments or the "%s" markers
            // run out. Any extra "%s" stays in the output as literal text.
            indexOf = str.indexOf("%s", i2)
            if (indexOf == -1) {
                break
            }
            sb2.append(str, i2, indexOf)
            sb2.append(args[i3])
            i2 = indexOf + 2
            i3++
        }
        sb2.append(str, i2, str.length)
        // Arguments left over are appended in brackets. For example, "a %s b" with 1, 2, 3 gives
        // "a 1 b [2, 3]".
        if (i3 < args.size) {
            sb2.append(" [")
            sb2.append(args[i3])
            i3++
            for (i4 in i3 until args.size) {
                sb2.append(", ")
                sb2.append(args[i4])
            }
            sb2.append(']')
        }
        return sb2.toString()
    }

    /** Returns 2 for a shown view, 4 for an invisible or fully transparent one and 3 for a gone one. */
    @JvmStatic
    fun visibilityCode(view: View): Int {
        // A visible view with zero alpha must be checked before the switch, so that it counts as
        // invisible (4) rather than shown.
        if (view.alpha == 0.0f && view.visibility == View.VISIBLE) {
            return 4
        }
        return when (view.visibility) {
            View.VISIBLE -> 2
            View.INVISIBLE -> 4
            View.GONE -> 3
            else -> throw IllegalArgumentException(
                "Unknown visibility ${view.visibility}"
            )
        }
    }

    @JvmStatic
    fun checkPriority(p: Int) {
        // These four values are the same ones priorityName accepts, so both lists have to change
        // together.
        ImageViewActivity.checkArgument(
            p == 100 || p == 102 || p == 104 || p == 105,
            "priority %d must be a Priority.PRIORITY_* constant", p
        )
    }

    @JvmStatic
    fun priorityName(p: Int): String = when (p) {
        100 -> "HIGH_ACCURACY"
        102 -> "BALANCED_POWER_ACCURACY"
        104 -> "LOW_POWER"
        105 -> "PASSIVE"
        else -> throw IllegalArgumentException()
    }

    @JvmStatic
    fun formatVendorCount(context: Context, text: String?): String? {
        var result = text
        val otSharedPreferenceUtils = OtSharedPreferenceUtils(context, 25)
        if (otSharedPreferenceUtils.isIabEnabled() &&
            !com.lansano.otpublishers.headless.Internal.a_2.k(result)
        ) {
            var activeVendorCount: String =
                PreferenceReader.getString(otSharedPreferenceUtils.preferences(), "activeIabVendorsCount")
            // An empty stored count is shown as "0" rather than as blank bold text.
            if (activeVendorCount.length == 0) {
                activeVendorCount = "0"
            }
            // Every "[VENDOR_NUMBER]" in the text is replaced by the count wrapped in bold tags.
            result = result?.replace("[VENDOR_NUMBER]", "<b>$activeVendorCount</b>")
        }
        return result
    }

    @JvmStatic
    fun copyMapState(source: Bundle?, target: Bundle?) {
        // If either bundle is null, nothing is copied. Each entry is copied only when present, so
        // the target keeps its own values for the others.
        if (source != null && target != null) {
            val mapOptions = getMapStateParcelable("MapOptions", source)
            if (mapOptions != null) {
                putMapStateParcelable(target, "MapOptions", mapOptions)
            }
            val panoramaOptions = getMapStateParcelable("StreetViewPanoramaOptions", source)
            if (panoramaOptions != null) {
                putMapStateParcelable(target, "StreetViewPanoramaOptions", panoramaOptions)
            }
            val camera = getMapStateParcelable("camera", source)
            if (camera != null) {
                putMapStateParcelable(target, "camera", camera)
            }
            if (source.containsKey("position")) {
                target.putString("position", source.getString("position"))
            }
            if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                target.putBoolean(
                    "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                )
            }
        }
    }

    @JvmStatic
    fun o_2.resetTopNavItems(toolbar: Toolbar) {
        // Each slot is reset with the item stored in the toolbar's tag under that same id.
        TopNavItems.reset(toolbar.getTag(R.id.top_nav_item_0) as TopNavItem?, toolbar, R.id.top_nav_item_0)
        TopNavItems.reset(toolbar.getTag(R.id.top_nav_item_1) as TopNavItem?, toolbar, R.id.top_nav_item_1)
    }

    /** Writes the length of the data that began at [start] into the size slot just before it. */
    @JvmStatic
    fun finishVariableData(parcel: Parcel, start: Int) {
        // The current end position is saved first, so writing the length can jump back and then
        // restore it. For example, with start 20 and the data ending at 52, the value 32 goes into
        // the int at 16.
        val dataPosition = parcel.dataPosition()
        // The four bytes before start must already have been reserved as the size slot, or this
        // overwrites real data.
        parcel.setDataPosition(start - 4)
        parcel.writeInt(dataPosition - start)
        parcel.setDataPosition(dataPosition)
    }

    @JvmStatic
    fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
        return when {
            // Two identical references, including two nulls, compare equal. Otherwise a null sorts
            // before any value.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }
    }

    @JvmStatic
    fun putMapStateParcelable(bundle: Bundle, key: String, parcelable: Parcelable?) {
        val classLoader = ButtonComposables::class.java.classLoader
        ImageViewActivity.checkNotNull(classLoader)
        // Both bundles get this class's loader so that the stored parcelables can be unmarshalled.
        bundle.setClassLoader(classLoader)
        // An existing "map_state" bundle is reused, so entries other than this key are kept.
        var mapState = bundle.getBundle("map_state")
        if (mapState == null) {
            mapState = Bundle()
        }
        mapState.setClassLoader(classLoader)
        mapState.putParcelable(key, parcelable)
        bundle.putBundle("map_state", mapState)
    }

    @JvmStatic
    fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE
        // on overflow. For example, 1500 milliseconds converted to seconds gives 1.
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    /** Packs the field id into the low and the size into the high 16 bits of one header int. */
    @JvmStatic
    fun writeHeader(parcel: Parcel, id: Int, size: Int) {
        // The id must fit in 16 bits, or it spills into the size half. For example, id 3 and size
        // 8 give 0x00080003.
        parcel.writeInt(id or (size shl 16))
    }

    @JvmStatic
    fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    @JvmStatic
    fun scaleTypeFor(index: Int): ImageView.ScaleType = when (index) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // A toIndex equal to size is allowed, because it is an exclusive end.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun createEdgeEffect(context: Context): EdgeEffect {
        // API 31 and later use the platform path, and older versions use f1_2.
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
        // The padding is captured once, when the listener is set. Later changes to the view's
        // padding are not part of this snapshot.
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
        // A detached view cannot receive insets yet, so the request is made now only if the view
        // is attached. Otherwise it waits for attachment through a listener.
        if (view.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(view)
        } else {
            view.addOnAttachStateChangeListener(RequestApplyInsetsOnAttach())
        }
    }

    @Composable
    @JvmStatic
    fun ShoppingListButton(
        quantity: Int,
        checked: Boolean,
        modifier: Modifier = Modifier,
        onIncrement: () -> Unit = {},
        onDecrement: () -> Unit = {},
        onAddToList: () -> Unit = {},
        onQuantityClick: () -> Unit = {},
        onRemove: () -> Unit = {}
    ) {
        // A quantity of zero or less shows the add button instead of the stepper.
        if (quantity > 0) {
            androidx.compose.foundation.layout.d_2.d(modifier)
            QuantityStepper(
                quantity,
                checked,
                onRemove = onRemove,
                onQuantityClick = onQuantityClick,
                modifier = modifier,
                onIncrement = onIncrement,
                onDecrement = onDecrement
            )
        } else {
            AddToListButton(modifier, onAddToList)
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float {
        // The result depends on screen density. For example, 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    }

    @Composable
    @JvmStatic
    fun AddToListButton(modifier: Modifier, onClick: () -> Unit) {
        Row(
            modifier = modifier
                .clickable(onClick = onClick)
                .height(AppTheme.dimensions.buttonHeight)
                .background(ThemeColors.current.background, RectangleShape)
                .fillMaxWidth(1.0f)
                .border(1.dp, AppTheme.colors.outline),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131231136),
                contentDescription = stringResource(R.string.ShoppingList_AddToListLabel),
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(ThemeColors.current.accent, BlendMode.SrcIn)
            )
        }
    }

    @JvmStatic
    fun safeEquals(a: Int, b: Int): Boolean {
        return a == b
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
        // A null list gives null rather than an empty query.
        if (startupAttempts == null) {
            return null
        }
        val parsed = HashMap<String, String>()
        for (sdkInfo in startupAttempts) {
            // Entries without an ID_TYPE are skipped. A repeated ID_TYPE overwrites the earlier
            // entry's values.
            val idType = ImageViewActivity.optString("ID_TYPE", null, sdkInfo) ?: continue
            val idValue: String = ImageViewActivity.optString("ID", null, sdkInfo)
            parsed[idType + ".id"] = idValue
            // Each type produces two keys. For example, ID_TYPE "x", ID "abc" and STATE 1 give
            // x.id=abc and x.as=1. STATE defaults to 0 when absent.
            parsed[idType + ".as"] = ImageViewActivity.optInt(sdkInfo, "STATE", 0).toString()
        }
        val cid = HashMap<String, Any>()
        // The whole map is serialized into a single "cid" value before being appended to the
        // query.
        cid["cid"] = ContextDataEncoder.serialize(parsed)
        val query = StringBuilder(2048)
        ContextDataEncoder.appendTo(cid, query)
        return query.toString()
    }
}
