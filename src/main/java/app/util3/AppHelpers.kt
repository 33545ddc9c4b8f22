/*
 * Groups static helpers that Java callers reach through @JvmStatic and subclasses that supply
 * low-level field writes and compare-and-set steps on waiter and node objects. The helpers cover
 * link-path building, drawable loading with fallbacks, argument checks, date formatting and
 * parsing, rounding, elevation of a background drawable, reading a font metadata table from a
 * mapped buffer, flow-sharing settings, emoji font lookup and a work database file move.
 * Composable wrappers at the end mostly place shared content inside AppTheme, and VoucherCard
 * sizes its tile through itemWidth before handing off to VoucherTile. The only shared mutable
 * state is canLoadVectorDrawable, which loadDrawable reads on every call and clears after a
 * missing-class error. refreshElevation must run after the view is attached, because it adds up
 * values from the parent chain.
 */
package app.util3

import app.model.Address
import app.model.Coordinates
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import at.penny.app.R
import app.logs.f_2
import digital.riag.appsolution.models.response.AddressDTO
import feed.FeedContent
import feed.FeedItem
import feed.FeedItemContent
import feed.FeedPage
import feed.FeedTeaser
import feed.FeedTeaserContent
import feed.ListHeaderContent
import g5.c0_2
import images.RemoteImage
import j.s0_2
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.EmptyCoroutineContext
import models.Banner
import app.article4.Link
import models.VoucherItem
import ob.e_2
import ob.j_2
import p3.i_2
import p9.q_2
import app.tasks2.x_2
import app.tasks2.z_2
import redeem.RedeemCompleted
import redeem.RedeemContent
import redeem.RedeemState
import sa.k_2
import text.asString
import theme.AppTheme
import theme.Dimens
import theme.appColors
import toggles.ToggleCardContent
import vouchers.VoucherTileContent
import vouchers.badgeText
import xo.l2_2
import xo.m0_2
import y3.p0
import y3.q2_2
import layout.coordinates.t_2
import z5.s_2
import a6.a0_2

/**
 * Abstract so that each subclass decides how the declared field writes and swaps are carried out;
 * the companion object needs no instance.
 */
abstract class AppHelpers {
    /**
     * Plain setters for the next-link and thread fields of the two waiter or node types; nullable
     * arguments let a link or thread be cleared.
     */
    abstract fun setNextNode(waiter: k6.f_2, next: k6.f_2?)
    abstract fun setNextWaiter(waiter: a3.h_2, next: a3.h_2?)
    abstract fun setWaiterThread(waiter: a3.h_2, thread: Thread?)

    abstract fun setNodeThread(waiter: k6.f_2, thread: Thread?)

    /**
     * Declared without a body; the Boolean result reports the outcome of the swap of the named
     * field from expect to update, as the subclass implements it.
     */
    abstract fun compareAndSetState(future: a3.i_2, expect: a3.e_2?, update: a3.e_2?): Boolean
    abstract fun compareAndSetNextNode(future: k6.g_2, expect: k6.c_2?, update: k6.c_2?): Boolean
    abstract fun compareAndSetItem(future: a3.i_2, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetValue(future: k6.g_2, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetTail(future: a3.i_2, expect: a3.h_2?, update: a3.h_2?): Boolean
    abstract fun compareAndSetNode(future: k6.g_2, expect: k6.f_2?, update: k6.f_2?): Boolean

    /**
     * Declared to throw IOException, so Java callers must handle it; the header map may be null.
     */
    @Throws(IOException::class)
    abstract fun performRequest(
        request: y7.k_2,
        additionalHeaders: Map<*, *>?
    ): com.android.volley.toolbox.e_2

    companion object {
        /**
         * Volatile, so a false written by one thread is seen by loadDrawable calls on other
         * threads; loadDrawable only ever sets it to false.
         */
        @JvmField
        @Volatile
        var canLoadVectorDrawable = true

        @JvmStatic
        fun isIntEqual(i: Int, j: Int): Boolean {
            return i == j
        }

        @JvmStatic
        fun buildLinkPath(flavor: String?, linkData: Link?, targetId: String?): String {
            var path: String? = null
            val url = linkData?.url
            if (url != null) {
                val uri = Uri.parse(url)
                val urlHost = uri.host

                // Path segments are joined with dots and given a leading dot so they can follow
                // the host directly.
                val urlPath =
                    if (uri.pathSegments.isNotEmpty()) {
                        "." + uri.pathSegments.joinToString(".")
                    } else {
                        ""
                    }
                val hostAndPath = "$urlHost$urlPath"
                // An https URL keeps only its path; an empty path there leads to the target-id
                // suffix below.
                path =
                    if (url.startsWith("https://")) uri.path
                    else ".$hostAndPath"
            }
            val suffix =
                if (path.isNullOrBlank()) {
                    ".$targetId"
                } else {
                    path
                }
            val linkPath = flavor + suffix
            return linkPath.replace("/", ".")
        }

        @JvmStatic
        fun loadDrawable(appContext: Context, context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (canLoadVectorDrawable) {
                    return m0_2.p(if (theme != null) m.f_2(context, theme) else context, resId)
                }
            } catch (ignored: NoClassDefFoundError) {
                // Clearing the flag makes every later call skip straight to the resources lookup
                // instead of failing again.
                canLoadVectorDrawable = false
            } catch (ignored: IllegalStateException) {
                // Resources of the own package are expected to load, so the failure is rethrown.
                if (appContext.packageName == context.packageName) {
                    throw ignored
                }
                // Resources of another package fall back to the plain drawable lookup.
                return o3.a_2.b(context, resId)
            } catch (ignored: Resources.NotFoundException) {
                // Falls through to the resources lookup below.
            }

            val resolvedTheme = theme ?: context.theme
            return i_2.a(context.resources, resId, resolvedTheme)
        }

        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                val emojiConsistencyClass = Class.forName("android.text.EmojiConsistency")
                val method = emojiConsistencyClass.getMethod("getEmojiConsistencySet")
                val set = (method.invoke(null) ?: return emptySet<Any>()) as Set<*>
                // Only a set made entirely of code point arrays is usable.
                if (set.all { it is IntArray }) set else emptySet<Any>()
            } catch (ex: Throwable) {
                emptySet<Any>()
            }
        }

        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            val preferences = u9.b_2.m0(context)
            if (preferences.getBoolean("proxy_notification_initialized", false)) {
                return
            }
            var enabled = true
            try {
                val appContext = context.applicationContext
                val packageManager = appContext.packageManager
                if (packageManager != null) {
                    val applicationInfo =
                        packageManager.getApplicationInfo(
                            appContext.packageName,
                            PackageManager.GET_META_DATA
                        )
                    if (applicationInfo != null) {
                        val metaData = applicationInfo.metaData
                        // Enabled when there is no metadata bundle, when the key is absent, or
                        // when its stored boolean is true.
                        enabled =
                            metaData == null ||
                                    !metaData.containsKey(
                                        "firebase_messaging_notification_delegation_enabled"
                                    ) ||
                                    applicationInfo.metaData.getBoolean(
                                        "firebase_messaging_notification_delegation_enabled"
                                    )
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // never thrown, as we are constructing the package name, based on our own
                // context
                enabled = true
            }
            // From API level 29 the decided value is handed to a6.p_2 and run right away with a
            // fresh completion source; earlier levels call ec.b_2.k0 with null and ignore the
            // value.
            if (Build.VERSION.SDK_INT >= 29) {
                val completionSource = k_2()
                a6.p_2(context, enabled, completionSource).run()
            } else {
                ec.b_2.k0(null)
            }
        }

        @JvmStatic
        fun createStrategy(strategyId: Int): f_2 {
            return when (strategyId) {
                0 -> j_2()
                1 -> ob.d_2()
                else -> j_2()
            }
        }

        @JvmStatic
        fun formatRfc2822Date(epoch: Long, tz: TimeZone, locale: Locale): String {
            val GMT: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale)
            GMT.timeZone = tz
            return GMT.format(epoch)
        }

        @JvmStatic
        fun fitsInScreen(coordinates: t_2, configuration: Configuration): Boolean {
            val dimensions = coordinates.H()
            val position = androidx.compose.ui.layout.a_2.l(coordinates)
            val compX = l1.c_2.d(position)
            val compY = l1.c_2.e(position)
            val density = Resources.getSystem().displayMetrics.density

            val screenWidthDp = configuration.screenWidthDp
            val screenWidth = (screenWidthDp * density).toInt()
            val screenHeightDp = configuration.screenHeightDp
            val screenHeight = (screenHeightDp * density).toInt()

            val inLeftBound = compX >= 0
            val inTopBound = compY >= 0
            // the size packs the width into the upper and the height into the lower 32 bits
            val inRightBound = compX + (dimensions shr 32).toInt() <= screenWidth
            val inBottomBound = compY + (dimensions.toInt()) <= screenHeight
            return inLeftBound && inTopBound && inRightBound && inBottomBound
        }

        @JvmStatic
        fun createDefaultSettings(): e_2 {
            val settings = e_2(0)
            return settings
        }

        @JvmStatic
        fun buildDatabase(context: Context, klass: Class<*>, name: String): c0_2 {
            if (name.isBlank()) {
                throw IllegalArgumentException(
                    "Cannot build a database with null or empty name." +
                            " If you are trying to create an in memory database, use " +
                            "Room.inMemoryDatabaseBuilder"
                )
            }
            return c0_2(context, klass, name)
        }

        @JvmStatic
        fun singletonSet(s: Any?): Set<Any?> {
            return Collections.singleton(s)
        }

        @JvmStatic
        fun parseRfc2822Date(dateString: String?, tz: TimeZone, locale: Locale): Date? {
            if (dateString == null) return null
            val GMT: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", locale)
            GMT.timeZone = tz
            return try {
                GMT.parse(dateString) ?: Date()
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index !in 0 until size) {
                if (index < 0) {
                    throw IndexOutOfBoundsException(u9.b_2.Q0("%s (%s) must not be negative", "index", index))
                }
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                throw IndexOutOfBoundsException(
                    u9.b_2.Q0("%s (%s) must be less than size (%s)", "index", index, size)
                )
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            u9.b_2.Q0("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, description: String): String {
            if (index < 0) {
                return u9.b_2.Q0("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return u9.b_2.Q0("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        @JvmStatic
        fun setOf(vararg elements: Any?): Set<Any?> {
            return if (elements.isNotEmpty()) elements.toSet() else emptySet()
        }

        @JvmStatic
        fun createEmptyInstance(): l2_2 {
            return l2_2(null)
        }

        @JvmStatic
        fun AddressDTO.toAddress(): Address {
            val location = coordinates?.let { Coordinates(it.lat, it.lng) }
            return Address(
                addressId, salutation, firstname, surname, company, companyRegistrationNumber,
                companyTaxNumber, academicTitle, country, city, zip, street, houseNr, staircase, door, floor, note,
                phoneNumber, primary, location
            )
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            if (databasePath.exists()) {
                s_2.d().a(a0_2.a, "Migrating WorkDatabase to the no-backup directory")
                val sourcePath = context.getDatabasePath("androidx.work.workdb")
                val targetPath = File(a6.a_2.a.a(context), "androidx.work.workdb")
                // The suffix pairs come first and the main file pair is appended last, so the loop
                // handles them in that order.
                val paths = a0_2.b.associate { suffix ->
                    File(sourcePath.path + suffix) to File(targetPath.path + suffix)
                } + (sourcePath to targetPath)
                for ((source, destination) in paths) {
                    if (source.exists()) {
                        if (destination.exists()) {
                            s_2.d().g(a0_2.a, "Over-writing contents of $destination")
                        }
                        val message = if (source.renameTo(destination)) "Migrated ${source}to $destination"
                        else "Renaming $source to $destination failed"
                        s_2.d().a(a0_2.a, message)
                    }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readEmojiMetadata(buffer: MappedByteBuffer): r4.b_2 {
            val byteBuffer = buffer.duplicate()
            val source = z_2(0, byteBuffer)
            source.b(4) // skip the sfnt version
            // The value is masked to unsigned 16 bits and used as the number of directory entries
            // to scan; each entry takes 16 bytes.
            val minorVersion = source.r.short.toInt() and 0xffff
            if (minorVersion > 100) {
                throw IOException("Cannot read metadata.")
            }
            source.b(6) // skip search range, entry selector and range shift
            var metaTablePos: Long = -1
            for (i in 0 until minorVersion) {
                val tag = source.r.int
                source.b(4) // skip crc integer
                // The offset is widened and masked so a value with the top bit set stays positive.
                val tableOffset = source.r.int.toLong() and 0xffffffffL
                source.b(4) // skip length data
                if (1835365473 == tag) {
                    metaTablePos = tableOffset
                    break
                }
            }
            if (metaTablePos == -1L) {
                // Couldn't find Meta Table index.
                throw IOException("Cannot read metadata.")
            }
            // The skip is relative: with the table at offset 256 and the reader at 60, it advances
            // 196 bytes.
            source.b((metaTablePos - source.r.position()).toInt())
            source.b(4 + 4 + 4) // skip version, flags and reserved
            // Each data map takes 12 bytes: tag, offset and length.
            val numDataMaps = source.r.int.toLong() and 0xffffffffL
            for (i in 0 until numDataMaps) {
                val tag = source.r.int
                val dataOffset = source.r.int.toLong() and 0xffffffffL
                source.r.int // dataLength
                if (1164798569 == tag || 1701669481 == tag) {
                    // Found the emoji metadata tag.
                    (byteBuffer as Buffer).position((metaTablePos + dataOffset).toInt())
                    val meta = r4.b_2()
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    // The int at the current position is an offset from that position to the root;
                    // the int at the root is subtracted from the root to give meta.c, and the
                    // short there becomes meta.d.
                    val rootMetadataPos = byteBuffer.position() + byteBuffer.getInt(
                        byteBuffer.position()
                    )
                    meta.b = byteBuffer
                    meta.a = rootMetadataPos
                    meta.c = rootMetadataPos - byteBuffer.getInt(rootMetadataPos)
                    meta.d = meta.b.getShort(meta.c).toInt()
                    return meta
                }
            }
            // Couldn't find font metadata.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun roundToInt(x: Double): Int {
            if (x.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            if (x > Int.MAX_VALUE) {
                return Int.MAX_VALUE
            }
            if (x < Int.MIN_VALUE) {
                return Int.MIN_VALUE
            }
            return Math.round(x).toInt()
        }

        @JvmStatic
        fun roundFloatToInt(x: Float): Int {
            if (x.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(x)
        }

        @JvmStatic
        fun setDrawableElevation(view: View, elevation: Float) {
            val drawable = view.background
            if (drawable is ob.h_2) {
                val materialDrawable = drawable
                materialDrawable.k(elevation)
            }
        }

        @JvmStatic
        fun refreshElevation(view: View) {
            val drawable = view.background
            if (drawable is ob.h_2) {
                val materialDrawable = drawable
                updateDrawableElevation(view, materialDrawable)
            }
        }

        @JvmStatic
        fun updateDrawableElevation(view: View, drawable: ob.h_2) {
            if (drawable.r.b != null && drawable.r.b!!.a) {
                var z = 0.0f
                var parentView = view.parent
                // The walk stops at the first parent that is not a View, such as the view root.
                while (parentView is View) {
                    val parentContentView = parentView as View
                    z += p0.i(parentContentView)
                    parentView = parentView.parent
                }
                if (drawable.r.m != z) {
                    drawable.r.m = z
                    drawable.o()
                }
            }
        }

        @JvmStatic
        fun capitalizationName(mode: Int): String {
            return if (isIntEqual(mode, 0)) "None"
            else if (isIntEqual(mode, 1)) "Characters"
            else if (isIntEqual(mode, 2)) "Words"
            else if (isIntEqual(mode, 3)) "Sentences"
            else "Invalid"
        }

        @JvmStatic
        fun booleanToByte(value: Boolean?): Byte {
            return when (value) {
                null -> -1
                true -> 1
                false -> 0
            }
        }

        @JvmStatic
        fun byteToBoolean(value: Byte): Boolean? {
            // The reverse of booleanToByte, except that every byte other than 0 and 1 maps to
            // null, not only -1.
            return when (value.toInt()) {
                0 -> false
                1 -> true
                else -> null
            }
        }

        @JvmStatic
        fun String.trimMinIndent(): String {
            val lines = lines()
            val minCommonIndent = lines
                .filter { it.isNotBlank() }
                .map { line ->
                    val indent = line.indexOfFirst { !it.isWhitespace() }
                    if (indent == -1) line.length else indent
                }
                .minOrNull() ?: 0
            val lastIndex = lines.lastIndex
            return lines
                .mapIndexedNotNull { index, line ->
                    // a blank first or last line is dropped
                    if ((index == 0 || index == lastIndex) && line.isBlank()) null
                    else line.drop(minCommonIndent)
                }
                .joinTo(StringBuilder(length), "\n")
                .toString()
        }

        @JvmStatic
        fun String.trimPipeMargin(): String {
            if ("|".isBlank()) {
                throw IllegalArgumentException("marginPrefix must be non-blank string.")
            }
            val lines = lines()
            val lastIndex = lines.lastIndex
            return lines
                .mapIndexedNotNull { index, line ->
                    if ((index == 0 || index == lastIndex) && line.isBlank()) {
                        null
                    } else {
                        val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
                        if (firstNonWhitespace != -1 && line.startsWith("|", firstNonWhitespace)) {
                            line.substring(firstNonWhitespace + 1)
                        } else {
                            line
                        }
                    }
                }
                .joinTo(StringBuilder(length), "\n")
                .toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Appendable.appendElement(element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> append(transform(element))
                element == null || element is CharSequence -> append(element as CharSequence?)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }

        @JvmStatic
        fun finishSetBuilder(builder: SetBuilder<*>): SetBuilder<*> {
            val backing = builder.r
            backing.b()
            backing.D = true
            return if (backing.z <= 0) SetBuilder.s else builder
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            if (parallelism < 1) {
                throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
            }
        }

        @JvmStatic
        fun configureSharing(flow: e6.h_2, replay: Int): q_2 {
            val defaultCapacity = zo.h_2.b
            var extraCapacity = (if (replay >= defaultCapacity) replay else defaultCapacity) - replay
            val suspend = zo.a_2.SUSPEND
            if (flow is bp.f_2) {
                val upstream = flow.f()
                if (upstream != null) {
                    val overflow = flow.t
                    val capacity = flow.s
                    if (capacity != -3 && capacity != -2 && capacity != 0) {
                        extraCapacity = capacity
                    } else if (overflow == suspend) {
                        if (capacity == 0) {
                            extraCapacity = 0
                        }
                    } else if (replay == 0) {
                        extraCapacity = 1
                    } else {
                        extraCapacity = 0
                    }
                    return q_2(extraCapacity, flow.r, overflow, upstream)
                }
            }
            return q_2(extraCapacity, EmptyCoroutineContext, suspend, flow)
        }

        @JvmStatic
        fun createEmojiConfig(context: Context): q4.y_2? {
            val factory = s0_2()
            val packageManager = context.packageManager
            q1.b_2.l(packageManager, "Package manager required to locate emoji font provider")
            val helper = factory.s as q2_2
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in helper.n(packageManager, Intent("androidx.content.action.LOAD_EMOJI_FONT"))) {
                val info = helper.d(resolveInfo) ?: continue
                val applicationInfo = info.applicationInfo
                // only a provider of a system app is accepted
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    providerInfo = info
                    break
                }
            }
            val fontRequest: o.t_2? = if (providerInfo != null) {
                try {
                    factory.G(providerInfo, packageManager)
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (fontRequest != null) q4.y_2(x_2(context, fontRequest)) else null
        }

        @Composable
        @JvmStatic
        fun itemWidth(fullWidth: Boolean, columns: Int, horizontalPadding: Dp = Dimens.spacingLarge): Dp {
            val spacing = Dimens.spacingMedium
            val width = (LocalConfiguration.current.screenWidthDp.dp - horizontalPadding * 2 - spacing * (columns - 1)) / columns
            return if (!fullWidth) width * 0.8f else width
        }

        @Composable
        @JvmStatic
        fun RedeemScreen(title: String, state: RedeemState, resetState: () -> Unit, onRedeemClick: (String) -> Unit) {
            val completed = state is RedeemCompleted
            val code = remember(completed) { mutableStateOf("") }
            if (completed) {
                resetState()
            }
            AppTheme {
                RedeemContent(title, state, onRedeemClick, code, resetState)
            }
        }

        @Composable
        @JvmStatic
        fun FeedScreen(content: FeedContent) {
            AppTheme {
                FeedPage(content)
            }
        }

        @Composable
        @JvmStatic
        fun FeedItemCard(item: FeedItem, modifier: Modifier = Modifier) {
            val context = LocalContext.current
            AppTheme {
                FeedItemContent(modifier, item, context)
            }
        }

        @Composable
        @JvmStatic
        fun FeedTeaserCard(item: FeedTeaser, modifier: Modifier = Modifier) {
            // Forwards to the teaser content inside AppTheme.
            AppTheme {
                FeedTeaserContent(item, modifier)
            }
        }

        @Composable
        @JvmStatic
        fun ListHeader(listTitle: String, link: Link?) {
            // The content takes the link first and the title second.
            AppTheme {
                ListHeaderContent(link, listTitle)
            }
        }

        @Composable
        @JvmStatic
        fun VoucherCard(
            voucherItem: VoucherItem,
            onClick: () -> Unit = {},
            onAction: (Any?, Any?) -> Unit = { _, _ -> },
            selected: Boolean = false,
            showDetails: Boolean,
            showLabel: Boolean,
            enabled: Boolean,
        ) {
            val width = itemWidth(false, 2)
            val label = voucherItem.badgeText()?.asString()
            VoucherTile(
                voucherItem, onClick, onAction, enabled, selected, width,
                label = label, showLabel = showLabel, showDetails = showDetails
            )
        }

        @Composable
        @JvmStatic
        fun VoucherTile(
            voucherItem: VoucherItem,
            onClick: () -> Unit = {},
            onAction: (Any?, Any?) -> Unit = { _, _ -> },
            enabled: Boolean = false,
            selected: Boolean = false,
            width: Dp = 150.dp,
            label: String?,
            showLabel: Boolean,
            showDetails: Boolean,
        ) {
            AppTheme {
                VoucherTileContent(onClick, width, enabled, voucherItem, selected, showLabel, onAction, showDetails, label)
            }
        }

        @Composable
        @JvmStatic
        fun ToggleCard(title: String, toggleText: String, checked: Boolean, onToggleSwitcher: (Boolean) -> Unit) {
            val shape = RoundedCornerShape(Dimens.cornerRadius)
            Card(
                modifier = Modifier.padding(Dimens.spacingMedium).fillMaxWidth(),
                shape = shape,
            ) {
                ToggleCardContent(title, toggleText, checked, onToggleSwitcher)
            }
        }

        @Composable
        @JvmStatic
        fun BannerImage(banner: Banner, context: Context) {
            val image = banner.image
            var modifier = Modifier.fillMaxWidth()
            if (banner.hasAction) {
                modifier = modifier.clickable { banner.open(context) }
            } else {
                val link = banner.link
                if (link != null) {
                    modifier = modifier.clickable { link.open(context) }
                }
            }
            RemoteImage(image = image, modifier = modifier, contentScale = z1.k_2.c, alignment = g1.a_2.b)
        }
    }
}
