/*
 * Keeps one untyped value whose type is fixed by the constructor used. Each callback or helper
 * casts that value to the type it needs, so a method works only on an instance built for it and
 * fails at the cast otherwise. The context constructor yields either a preferences JSON object,
 * read by getUiConfig and getGlobalTheme, or a UserStore, written by saveMultiProfileConsent. The
 * companion turns flat style JSON into style objects, copying only the keys present, and
 * balanceRope fills the mode-8 stack.
 */
package app.tasks

import android.content.Context
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.fragment.z_2
import g5.GlobalTheme
import kotlin.concurrent.withLock
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString
import kotlin.reflect.jvm.internal.impl.protobuf.RopeByteString
import kotlin.reflect.jvm.internal.impl.utils.DFS
import la.ClientCallbacks
import ld.MapHandle
import na.d_2
import o.ConnectionCallbacks
import o.TextStyle
import org.json.JSONObject
import p9.FontStyle
import app.task.TaskContext
import app.task.h_2
import q9.RecaptchaAction
import r6.UserStore
import r9.RecaptchaTransport
import s9.ClientState
import s9.ConnectedState
import s9.ConnectionListener
import s9.ConnectionStatus
import s9.PendingCall
import u9.LinkMapper
import java.util.Arrays
import java.util.Collections
import java.util.Stack
import java.util.WeakHashMap

class ConfigHolder : ClientCallbacks,
    ConnectionCallbacks,
    DFS.Neighbors<Any>,
    h_2,
    ConnectionListener,
    LinkMapper {

    /**
     * Nothing reassigns it after construction, so the constructor chosen decides which methods can
     * run.
     */
    @JvmField
    var value: Any? = null

    // Mode 8 holds a rope-balancing stack, any other mode a text style
    constructor(mode: Int) {
        value = if (mode != 8) TextStyle() else Stack<ByteString>()
    }

    // Constructor for context-aware mode
    constructor(context: Context, flag: Int) {
        // Flag 2 loads the stored UX parameters JSON from private preferences; any other flag
        // creates a UserStore.
        value = when (flag) {
            2 -> context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "OT_SDK_APP_CONFIGURATION",
                Context.MODE_PRIVATE
            ).getString("OTT_UX_PARAMS_JSON", "").let {
                // A missing key reads as an empty string; when a_2.k accepts the string an empty
                // JSONObject is used, otherwise the text is parsed and malformed JSON throws
                // JSONException.
                if (com.lansano.otpublishers.headless.Internal.a_2.k(it)) JSONObject() else JSONObject(it!!)
            }
            else -> UserStore(context, "OTT_DEFAULT_USER")
        }
    }

    // Constructor for single-job mode
    constructor(job: Any?) {
        // ofCollection uses this path, and getClient hands the value back unchanged.
        value = job
    }

    constructor() {
        value = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    }

    constructor(first: Int, second: Int)


    companion object {
        @JvmStatic
        fun parseFontStyle(json: JSONObject): FontStyle {
            val fontStyle = FontStyle()
            if (json.has("fontName")) {
                fontStyle.fontName = json.getString("fontName")
            }
            if (json.has("fontSize")) {
                fontStyle.fontSize = json.getString("fontSize")
            }
            if (json.has("fontTextStyle")) {
                fontStyle.textStyle = json.getInt("fontTextStyle")
            }
            if (json.has("typeFaceKey")) {
                fontStyle.typeFaceKey = json.getString("typeFaceKey")
            }
            return fontStyle
        }

        @JvmStatic
        fun parseTextStyle(json: JSONObject): TextStyle {
            val textStyle = TextStyle()
            // Font keys come from the same object, not a nested one, so text and font properties
            // share one flat level.
            textStyle.fontStyle = parseFontStyle(json)
            if (json.has("textAlignment")) {
                textStyle.textAlignment = json.getString("textAlignment")
            }
            if (json.has("textColor")) {
                textStyle.textColor = json.getString("textColor")
            }
            return textStyle
        }

        @JvmStatic
        fun parseButtonStyle(json: JSONObject): com.lansano.otpublishers.headless.UI.UIProperty.a_2 {
            val buttonProperty = com.lansano.otpublishers.headless.UI.UIProperty.a_2()
            // backgroundColor, textColor, borderColor, borderWidth and borderRadius fill b through
            // f in that order, each only when present.
            buttonProperty.a = parseFontStyle(json)
            if (json.has("backgroundColor")) {
                buttonProperty.b = json.getString("backgroundColor")
            }
            if (json.has("textColor")) {
                buttonProperty.c = json.getString("textColor")
            }
            if (json.has("borderColor")) {
                buttonProperty.d = json.getString("borderColor")
            }
            if (json.has("borderWidth")) {
                buttonProperty.e = json.getString("borderWidth")
            }
            if (json.has("borderRadius")) {
                buttonProperty.f = json.getString("borderRadius")
            }
            return buttonProperty
        }

        @JvmStatic
        fun parseTitleStyle(json: JSONObject): MapHandle {
            val titleTextView = MapHandle(11)
            titleTextView.textStyle = parseTextStyle(json)
            return titleTextView
        }

        @JvmStatic
        fun parseSearchBarStyle(json: JSONObject): com.bumptech.glide.f_2 {
            val searchBarStyle = com.bumptech.glide.f_2(1)
            if (json.has("backgroundColor")) {
                searchBarStyle.a = json.getString("backgroundColor")
            }
            if (json.has("textColor")) {
                searchBarStyle.b = json.getString("textColor")
            }
            if (json.has("placeholderTextColor")) {
                searchBarStyle.c = json.getString("placeholderTextColor")
            }
            if (json.has("iconColor")) {
                searchBarStyle.d = json.getString("iconColor")
            }
            if (json.has("clearButtonColor")) {
                // clearButtonColor goes to f and borderColor to e, so field order differs from key
                // order here.
                searchBarStyle.f = json.getString("clearButtonColor")
            }
            if (json.has("borderColor")) {
                searchBarStyle.e = json.getString("borderColor")
            }
            if (json.has("borderWidth")) {
                searchBarStyle.g = json.getString("borderWidth")
            }
            if (json.has("borderRadius")) {
                searchBarStyle.h = json.getString("borderRadius")
            }
            // Needs j to hold a TextStyle whose fontStyle is a FontStyle; otherwise the cast
            // throws.
            if (json.has("typeFaceKey")) {
                ((searchBarStyle.j as TextStyle).fontStyle as FontStyle).typeFaceKey = json.getString("typeFaceKey")
            }
            return searchBarStyle
        }

        @JvmStatic
        fun ofCollection(rowCount: Int, columnCount: Int, selectionMode: Int): ConfigHolder {
            return ConfigHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    false,
                    selectionMode,
                ),
            )
        }
    }

    override fun isConnected(): Boolean = (value as ConnectionStatus).isReady()

    override fun onConnected(connectionHint: Bundle?) {
        // 空实现
    }

    // Collects the Java class descriptors of the node's direct supertypes
    override fun c(node: Any): Iterable<Any> {
        // Requires a JvmBuiltInsCustomizer in value and a ClassDescriptor node. Supertypes keep
        // the order of descriptor.n().i(); one is skipped when W0().c()?.b() gives null or a
        // non-ClassDescriptor, or customizer.f returns null, so the result may be empty.
        val customizer = value as JvmBuiltInsCustomizer
        val descriptor = node as ClassDescriptor
        val supertypes = descriptor.n().i()
        val result = ArrayList<Any>()
        for (type in supertypes) {
            val original = type.W0().c()?.b()
            val classDescriptor = original as? ClassDescriptor
            val javaClass = if (classDescriptor != null) {
                customizer.f(classDescriptor)
            } else {
                null
            }
            if (javaClass != null) {
                result.add(javaClass)
            }
        }
        return result
    }

    override fun onConnectionSuspended(cause: Int) {
        // 空实现
    }

    override fun onMarkerDragEnd(marker: d_2) {
        value as AuthUrlUseCase
    }

    override fun clearAll() {
        // Releases every session first, then resets tracker.activeScopes to an immutable empty
        // set.
        val state = value as ClientState
        state.sessions.values.forEach { session ->
            session.release()
        }
        state.tracker.activeScopes = Collections.emptySet()
    }

    /**
     * The request is ignored.
     */
    override fun getClient(request: TaskContext): Any? = value

    override fun connect() {
        val state = value as ClientState
        // Building, starting and signalling all happen under state.lock, so waiters on
        // state.condition wake only after connected holds the started ConnectedState.
        state.lock.withLock {
            state.connected = ConnectedState(
                state,
                state.options,
                state.callbacks,
                state.scopes,
                state.pendingRequests,
                state.lock,
                state.clientSettings
            )
            // 启动连接处理流程
            state.connected.start()
            // 通知所有等待的线程
            state.condition.signalAll()
        }
    }

    /**
     * Throws on every call without examining the pending call.
     */
    override fun checkConnected(call: PendingCall): PendingCall =
        throw IllegalStateException("GoogleApiClient is not connected yet.")

    override fun onQueryTextChange(newText: String) {
        // Both branches store the text, an empty string in the first, then call vm.d(); typing
        // "ab" stores "ab" before vm.d() runs.
        if (newText.isEmpty()) {
            val fragment = value as z_2
            val vm = fragment.A()
            vm.d = ""
            vm.d()
        } else {
            val fragment = value as z_2
            val vm = fragment.A()
            vm.d = newText
            vm.d()
        }
    }

    override fun isEnabled(): Boolean = true

    override fun onAction(
        action: RecaptchaAction,
        token: RecaptchaTransport,
        enterprise: Boolean
    ) {
        // 空实现
    }

    override fun onQueryTextSubmit(query: String) {
        // Ends in the same state as a text change with the same string.
        val fragment = value as z_2
        val vm = fragment.A()
        vm.d = query
        vm.d()
    }

    /**
     * Valid only for the flag-2 JSONObject; returns null without UIConfig and throws JSONException
     * if it is not an object.
     */
    fun getUiConfig(): JSONObject? = if ((value as JSONObject).has("UIConfig")) {
        (value as JSONObject).getJSONObject("UIConfig")
    } else {
        null
    }

    fun saveMultiProfileConsent(resValue: String?) {
        // Malformed JSON throws. Missing culture, MobileData or multiProfileConsent returns
        // without writing; missing flags default to false and the limit to 6, so
        // {"isEnabled":true} stores true, false, 6.
        if (!com.lansano.otpublishers.headless.Internal.a_2.k(resValue)) {
            val jsonObjectMapData = JSONObject(resValue)
            if (!jsonObjectMapData.has("culture")) return
            val culture = jsonObjectMapData.getJSONObject("culture")
            if (!culture.has("MobileData")) return
            val mobileData = culture.getJSONObject("MobileData")
            if (!mobileData.has("multiProfileConsent")) return
            val multiProfileConsent = mobileData.getJSONObject("multiProfileConsent")
            val isMultiProfileConsentEnabled =
                multiProfileConsent.optBoolean("isEnabled", false)
            val downloadDataAfterSwitch =
                multiProfileConsent.optBoolean("downloadDataAfterSwitch", false)
            val maximumProfileLimit = multiProfileConsent.optInt("maxProfilesLimit", 6)
            OTLogger.b(
                "MultiprofileConsent",
                3,
                "Multiprofile consent isEnabled = $isMultiProfileConsentEnabled, downloadAfterSwitch = $downloadDataAfterSwitch , maximumProfileLimit = $maximumProfileLimit"
            )
            (value as UserStore).preferences().edit()
                .apply {
                    // Needs value to be the UserStore from a non-2 context constructor; the
                    // apply() below is the editor's own apply, so all three keys are committed
                    // asynchronously.
                    putBoolean("OT_MULTI_PROFILE_CONSENT_ENABLED", isMultiProfileConsentEnabled)
                    putBoolean("OT_MULTI_PROFILE_DOWNLOAD_DATA_AFTER_SWITCH", downloadDataAfterSwitch)
                    putInt("OT_MULTI_PROFILE_MAXIMUM_PROFILES_LIMIT", maximumProfileLimit)
                    apply()
                }
        }
    }

    /**
     * Returns null when UIConfig or its globalTheme object is missing.
     */
    fun getGlobalTheme(): GlobalTheme? {
        val uiConfig = getUiConfig()
        val globalThemeJson = uiConfig?.let {
            if (it.has("globalTheme")) it.getJSONObject("globalTheme") else null
        }
        var globalTheme: GlobalTheme? = null
        if (globalThemeJson != null) {
            globalTheme = GlobalTheme()
            // The key is spelled shouldShowlinkUnderline with a lowercase l; other casings are
            // ignored.
            if (globalThemeJson.has("shouldShowlinkUnderline")) {
                globalTheme.shouldShowLinkUnderline = globalThemeJson.getBoolean("shouldShowlinkUnderline")
            }
            if (globalThemeJson.has("linkColor")) {
                globalTheme.linkColor = globalThemeJson.getString("linkColor")
            }
        }
        return globalTheme
    }

    // Pushes the leaves of the rope onto the stack, merging them by depth bin
    fun balanceRope(bytes: ByteString) {
        // Requires the mode-8 Stack. When bytes.s() is true the piece is handled as a leaf; rope
        // nodes are split and anything else is rejected.
        if (bytes.s()) {
            val length = bytes.size()
            val index = Arrays.binarySearch(RopeByteString.y, length)
            // A miss returns -(insertion point) - 1, so position indexes the last entry below
            // length. With a hypothetical table 1, 2, 3, 5, 8 and length 4, the search returns -4,
            // position is 2 and depth is y[3] = 5.
            val position = if (index < 0) -(index + 1) - 1 else index
            val depth = RopeByteString.y[position + 1]
            // Merging starts only when the top piece is shorter than depth; otherwise the leaf is
            // pushed alone.
            if ((value as Stack<ByteString>).isNotEmpty() && (value as Stack<ByteString>).peek().size() < depth) {
                val depth2 = RopeByteString.y[position]
                var current = (value as Stack<ByteString>).pop()
                // Pieces shorter than y[position] are folded in, each popped piece on the left,
                // preserving byte order.
                while ((value as Stack<ByteString>).isNotEmpty() && (value as Stack<ByteString>).peek().size() < depth2) {
                    current = RopeByteString((value as Stack<ByteString>).pop(), current)
                }
                var merged = RopeByteString(current, bytes)
                // The merged rope absorbs the stack top while that top is shorter than the entry
                // after merged.s, then goes back on the stack.
                while ((value as Stack<ByteString>).isNotEmpty()) {
                    val idx = Arrays.binarySearch(RopeByteString.y, merged.s)
                    val pos = if (idx < 0) -(idx + 1) - 1 else idx
                    val threshold = RopeByteString.y[pos + 1]
                    if ((value as Stack<ByteString>).peek().size() < threshold) {
                        merged = RopeByteString((value as Stack<ByteString>).pop(), merged)
                    } else {
                        break
                    }
                }
                (value as Stack<ByteString>).push(merged)
            } else {
                (value as Stack<ByteString>).push(bytes)
            }
        } else if (bytes is RopeByteString) {
            // Left-then-right recursion feeds leaves in byte order, which the merging relies on.
            balanceRope(bytes.t)
            balanceRope(bytes.u)
        } else {
            // Any other ByteString subclass is rejected.
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found " + bytes.javaClass.toString()
            )
        }
    }
}
