/*
 * Bundles several unrelated jobs into one class. The kind field, set by the chosen constructor,
 * decides how the untyped slots data, extra and source are read. The jobs are: filling a byte
 * buffer, stream-encoding objects by class, sending an HTTPS GET with query parameters and
 * headers, parsing a settings response, posting a notification from a remote message, and keeping
 * CCPA and GPP privacy strings and the UCP consent payload in shared preferences. Each method
 * casts the slots to the types its own constructor stored, so calling it on an instance built for
 * another job can hit a failing cast. The privacy methods read and write three stores: the default
 * shared preferences, the SDK preference store and the active profile's preference file. Kind 13
 * rebuilds the GPP string by creating a kind 14 instance that produces the header fields.
 */
package consent

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import androidx.core.graphics.drawable.IconCompat
import backup.BackupHelper
import com.google.firebase.encoders.EncodingException
import com.lansano.otpublishers.headless.Internal.Helper.g_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.a_2
import com.lansano.otpublishers.headless.Public.DataModel.OTGeolocationModel
import app.logs.ArticleFilterLog
import app.logs.ContentScale
import compat.ColorResolver
import compat.PermissionChecker
import consentutil.ConsentUtils
import crashinfo.CrashlyticsAppInfo
import encoderconfig.ConsentSettings
import encoders.EncoderFn
import encoders.ObjectEncoderFn
import helpers.HashCombiner
import http.HttpResponse
import logging.CrashlyticsLogger
import messaging.LinkMapper
import messaging.RemoteMessage
import notifications.ImageUtils
import notifications.RemoteImage
import notify.BigPictureStyle
import notify.BigTextStyle
import notify.NotificationCompatBuilder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.SdkPreferences
import prefutil.GppSettings
import prefutil.PrefUtils
import profiles.DefaultUserPrefs
import protoencoding.StreamEncoder
import app.util5.ComposeUtils
import reports.SignalRecord
import reports.ThreadRecord
import strings.IntHasher
import strings.JsonChecks
import taskwait.TaskAwait
import tasks.TaskCompletion
import text.ResultAssertions
import work.ImageDownloadTask
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.net.ssl.HttpsURLConnection

/**
 * Implements BufferFiller through readIntoBuffer, which only works on the kind 0 layout. The
 * companion object holds the stateless helpers that the instance methods call, such as header
 * filling, URL building and tilde joining.
 */
class ConsentHandler : BufferFiller {

    // kind: Int — discriminator identifying which variant this instance serves.
    // data, extra, source: Any? — heterogeneous fields used across the variants.

    var kind: Int = 0

    /**
     * Its type follows kind: a ByteArray (0), URL String (3, 4), encoder map (5), executor (8),
     * Context (10 and the default Context case), JSONObject (12), SdkPreferences (13) or the GPP
     * header field map (14).
     */
    var data: Any? = null

    /**
     * For kind 14, updateGppString overwrites this input slot with the header field order once the
     * header is built.
     */
    var extra: Any? = null

    /**
     * Holds what each kind writes to or reads from: the header map (3), the logger (4), the remote
     * message (8), the default shared preferences (10), the Context (12), a gpp.b_2 (13), the
     * section id list (14), or a g_2 for other Context types.
     */
    var source: Any? = null

    /**
     * Leaves all three slots null. buildAuthToken, buildSymbol and buildThread only test the slots
     * for null, so the caller must assign them before building. Otherwise check() throws and lists
     * the missing names.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The slot layout differs per type. Type 10 keeps the Context in data and the default shared
     * preferences in source for the CCPA methods. Type 12 starts an empty JSONObject in data for
     * mergeDsDataElements to fill. Type 13 keeps the Context in extra and a gpp.b_2 in source for
     * syncGppData. Any other type puts a g_2 in source for the UCP and topic methods.
     */
    constructor(context: Context, type: Int) {
        this.kind = type
        when (type) {
            10 -> {
                data = context
                source = PreferenceManager.getDefaultSharedPreferences(context)
                extra = SdkPreferences(context)
            }
            12 -> {
                data = JSONObject()
                extra = SdkPreferences(context)
                source = context
            }
            13 -> {
                extra = context
                data = SdkPreferences(context)
                source = com.lansano.otpublishers.headless.gpp.b_2(context)
            }
            else -> {
                data = context
                extra = SdkPreferences(context)
                source = g_2(context)
            }
        }
    }

    // Builds the GPP header section for the given section ids.
    constructor(sections: ArrayList<Int>) {
        // Kind 14 falls into the else branch of updateGppString. That branch reads source as the
        // id list, then replaces data with the field map and extra with the field order, so both
        // are ready when the constructor returns.
        this.kind = 14
        source = sections
        // The list is sorted in place. The caller's own ArrayList is therefore ascending
        // afterwards, and computeGppString uses that order when it joins the ids.
        updateGppString()
    }

    /**
     * Keeps the three maps as given; the references are stored, not copied.
     */
    constructor(gppFields: HashMap<*, *>, allowedKeys: HashMap<*, *>, sectionIndices: ConsentSettings) {
        this.kind = 5
        data = gppFields
        extra = allowedKeys
        source = sectionIndices
    }

    /**
     * Kind 3 layout for executeGetRequest: the base URL in data and the query parameters in extra.
     * Source starts as an empty mutable map, which putHeaderIfNotNull later fills with request
     * headers.
     */
    constructor(url: String, params: HashMap<*, *>) {
        this.kind = 3
        data = url
        extra = params
        source = HashMap<Any, Any>()
    }

    constructor(argumentRange: IntRange, collection: Array<Method>, messageId: Method) {
        this.kind = 15
        data = argumentRange
        extra = collection
        source = messageId
    }

    /**
     * Kind 8 layout for showNotification: the executor that downloads the image in data, the
     * Context in extra and the remote message in source.
     */
    constructor(context: Context, remoteMessage: RemoteMessage, executorService: ExecutorService) {
        this.kind = 8
        data = executorService
        extra = context
        source = remoteMessage
    }

    constructor(url: String?, scope: ContentScale) : this(url, scope, 0)

    /**
     * Kind 4 layout for parseSettingsResponse: the URL in data, used only in log messages; the
     * scope in extra; and the default CrashlyticsLogger in source, which receives the status and
     * error logs.
     */
    constructor(url: String?, scope: ContentScale, extra: Int) {
        val logger = CrashlyticsLogger.DEFAULT
        this.kind = 4
        // A null URL is rejected before any slot is filled, so the constructor never yields a kind
        // 4 instance without a URL.
        if (url == null) throw IllegalArgumentException("url must not be null.")
        source = logger
        this.extra = scope
        data = url
    }

    /**
     * Kind 0 layout for readIntoBuffer: data is the destination array, and element 0 of the
     * IntArray in extra is the running write offset that each read advances.
     */
    constructor(source: ListItem, key: ByteArray, iv: IntArray) {
        this.kind = 0
        this.source = source
        data = key
        extra = iv
    }

    /**
     * Reads length bytes into the data array at the offset kept in extra[0], then moves that
     * offset forward by length, so consecutive calls append. Example: from offset 0, calls with
     * lengths 16 and 8 fill bytes 0–15 and then 16–23, leaving the offset at 24. The offset grows
     * by the requested length, not by any count the reader reports. The reader is closed in
     * finally even if read throws, so each reader serves exactly one call.
     */
    override fun readIntoBuffer(
        reader: ChunkReader,
        length: Int,
    ) {
        try {
            reader.read(
                (data as ByteArray),
                (extra as IntArray)[0],
                length,
            )
            (extra as IntArray)[0] += length
        } finally {
            reader.close()
        }
    }

    /**
     * Wraps the stream in a StreamEncoder that carries the class-to-encoder map from data, the
     * second class map from extra and the ObjectEncoderFn from source. It then encodes the
     * top-level value with the encoder found for its runtime class. A null value writes nothing
     * and creates no output.
     */
    fun encodeObject(value: Any?, stream: ByteArrayOutputStream) {
        val map = data as Map<Class<*>, ObjectEncoderFn>
        val context = StreamEncoder(
            stream,
            map,
            extra as Map<Class<*>, Any>,
            source as ObjectEncoderFn,
        )
        if (value != null) {
            // The lookup key is the exact runtime class. A subclass of a registered type finds no
            // entry and ends in the EncodingException below.
            val encoder: EncoderFn? = map[value.javaClass]
            if (encoder == null) {
                throw EncodingException(
                    "No encoder for " + value.javaClass.toString()
                )
            }
            encoder.encode(value, context)
        }
    }

    /**
     * Builds the full URL from data and the query map in extra, and opens an HTTPS connection with
     * 10-second connect and read timeouts. It adds every header collected in source and reads the
     * whole body as UTF-8 text. Returns the status with the body, or a null body when the
     * connection gives no stream. A URL that doesn't yield an HttpsURLConnection fails at the
     * cast.
     */
    fun executeGetRequest(): HttpResponse {
        var httpURLConnection: HttpsURLConnection? = null
        var inputStream: InputStream? = null
        var str2: String? = null
        val responseCode: Int
        try {
            val url = buildUrlWithParams(
                data as String,
                extra as Map<String, String?>,
            )
            val str = "GET Request URL: $url"
            // The full URL is written to the log only when that tag is loggable at the level
            // passed, so normal runs don't log query values.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", str, null)
            }
            val openConnection = URL(url)
                .openConnection() as HttpsURLConnection
            httpURLConnection = openConnection
            // Both timeouts are in milliseconds: 10000 means 10 seconds each for connecting and
            // for each read.
            openConnection.setReadTimeout(10000)
            openConnection.setConnectTimeout(10000)
            openConnection.setRequestMethod("GET")
            // putHeaderIfNotNull stores only non-null values, so every header added here has a
            // value. Headers added after this point are not sent.
            for (entry in (source as Map<String, String?>).entries)
                openConnection.addRequestProperty(entry.key, entry.value)
            openConnection.connect()
            responseCode = openConnection.getResponseCode()
            inputStream = openConnection.getInputStream()
            if (inputStream != null) {
                val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                // The body is read in blocks of up to 8192 characters until read returns -1.
                // Example: a 20000-character body needs at least three reads (for instance 8192,
                // 8192 and 3616) before the end marker.
                val cArr = CharArray(8192)
                val sb = StringBuilder()
                while (true) {
                    val read = bufferedReader.read(cArr)
                    if (read == -1) break
                    sb.append(
                        cArr,
                        0,
                        read,
                    )
                }
                str2 = sb.toString()
            }
        } catch (localObject: Throwable) {
            // Cleanup on the failure path. The original throwable is then rethrown unchanged, so
            // callers see the real cause and not a wrapper.
            inputStream?.close()
            httpURLConnection?.disconnect()
            throw localObject
        }
        // Normal-path cleanup after the body has been read completely; the returned HttpResponse
        // holds only the code and the text, not the connection.
        inputStream?.close()
        httpURLConnection?.disconnect()
        return HttpResponse(responseCode, str2)
    }

    /**
     * Posts a notification built from the message's gcm.n.* fields. Returns false only when the
     * screen isn't locked and this process is in the foreground. It returns true when the message
     * carries gcm.n.noui or after posting. The image download starts before anything else so it
     * can run while the channel, texts, icon, sound, intents, color and optional fields are
     * resolved; it is awaited for at most 5 seconds right before posting. Any optional field that
     * fails to parse or is out of range is logged and left unset rather than stopping the
     * notification.
     */
    fun showNotification(): Boolean {
        // A no-UI message creates nothing, yet it returns true just like a posted notification.
        if ((source as RemoteMessage).hasFlag("gcm.n.noui")) {
            return true
        }
        val context = extra as Context
        val keyguardManager = context.getSystemService("keyguard") as KeyguardManager
        // The foreground check runs only while the keyguard isn't restricting input. With the
        // screen locked, the notification is posted even if the app's process is in front.
        if (!keyguardManager.inKeyguardRestrictedInputMode()) {
            val myPid = android.os.Process.myPid()
            val activityManager = context.getSystemService("activity") as ActivityManager
            val runningAppProcesses = activityManager.runningAppProcesses
            if (runningAppProcesses != null) {
                for (appProcessInfo in runningAppProcesses) {
                    // Only this process's entry matters. Once it is found the loop stops, whether
                    // or not the process is in the foreground.
                    if (appProcessInfo.pid == myPid) {
                        // The app is in the foreground, so no notification is shown.
                        if (appProcessInfo.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }
        val imageUrl = (source as RemoteMessage).getString("gcm.n.image")
        var remoteImage: RemoteImage? = null
        // An empty or missing image URL skips the download. A malformed one is logged, and the
        // notification is shown without an image.
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                remoteImage = RemoteImage(URL(imageUrl))
            } catch (e: MalformedURLException) {
                Log.w("FirebaseMessaging", "Not downloading image, bad URL: $imageUrl")
                remoteImage = null
            }
        }
        if (remoteImage != null) {
            // The download runs on the caller's executor from now on. The future and the
            // completion task are stored on the RemoteImage so the wait and close() calls near the
            // end can reach them.
            val executorService = data as ExecutorService
            val taskCompletion = TaskCompletion()
            remoteImage.downloadFuture = executorService.submit(
                ImageDownloadTask(
                    25,
                    remoteImage,
                    taskCompletion,
                )
            )
            remoteImage.downloadTask = taskCompletion.task
        }
        val context2 = extra as Context
        val h2 = source as RemoteMessage
        // This shared counter gives the request code for both pending intents. Each
        // incrementAndGet returns a new value, so pending intents of successive notifications
        // don't match and replace each other.
        val counter = ImageUtils.counter
        val packageManager = context2.getPackageManager()
        val packageName = context2.getPackageName()
        // The app's manifest metadata supplies the default channel, icon and color. If the app's
        // own info can't be read, an empty bundle makes all three defaults absent.
        val metaData: Bundle = try {
            val applicationInfo = packageManager.getApplicationInfo(
                packageName,
                128,
            )
            applicationInfo.metaData ?: Bundle.EMPTY
        } catch (e2: PackageManager.NameNotFoundException) {
            Log.w("FirebaseMessaging", "Couldn't get own application info: $e2")
            Bundle.EMPTY
        }
        // Channel order: the message's channel if the app has created it, else the manifest
        // default channel if created, else the fallback channel, which is created here. For apps
        // targeting an SDK below 26, or when the app info lookup fails, the id ends up null.
        var nullableStr: String? = h2.getString("gcm.n.android_channel_id")
        run resolveChannel@{
            try {
                if (context2.getPackageManager().getApplicationInfo(
                        context2.getPackageName(),
                        0,
                    ).targetSdkVersion < 26
                ) {
                    nullableStr = null
                    return@resolveChannel
                }
            } catch (e3: PackageManager.NameNotFoundException) {
                nullableStr = null
                return@resolveChannel
            }
            val notificationManager = context2.getSystemService(
                NotificationManager::class.java
            )!!
            if (!TextUtils.isEmpty(nullableStr)) {
                if (notificationManager.getNotificationChannel(nullableStr) != null) {
                    return@resolveChannel
                }
                Log.w(
                    "FirebaseMessaging",
                    "Notification Channel requested ($nullableStr) has not been created by the app. Manifest configuration, or default, value will be used.",
                )
            }
            // Reached when the message named no channel or named one the app never created.
            nullableStr = metaData
                .getString("com.google.firebase.messaging.default_notification_channel_id")
            if (!TextUtils.isEmpty(nullableStr)) {
                if (notificationManager.getNotificationChannel(nullableStr) != null) {
                    return@resolveChannel
                }
                Log.w(
                    "FirebaseMessaging",
                    "Notification Channel set in AndroidManifest.xml has not been created by the app. Default value will be used.",
                )
            } else {
                Log.w(
                    "FirebaseMessaging",
                    "Missing Default Notification Channel metadata in AndroidManifest. Default value will be used.",
                )
            }
            // Last resort. The fallback channel is created once; later calls find it through
            // getNotificationChannel and skip creation.
            nullableStr = "fcm_fallback_notification_channel"
            if (notificationManager.getNotificationChannel("fcm_fallback_notification_channel") == null) {
                val identifier = context2.getResources().getIdentifier(
                    "fcm_fallback_notification_channel_label",
                    "string",
                    context2.getPackageName(),
                )
                val string3: String
                // getIdentifier returns 0 for a missing resource, so the fixed name "Misc" labels
                // the channel.
                if (identifier == 0) {
                    Log.e(
                        "FirebaseMessaging",
                        "String resource \"fcm_fallback_notification_channel_label\" is not found. Using default string channel name.",
                    )
                    string3 = "Misc"
                } else {
                    string3 = context2.getString(identifier)
                }
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "fcm_fallback_notification_channel",
                        string3,
                        3,
                    )
                )
            }
        }
        val packageName1 = context2.getPackageName()
        val resources = context2.getResources()
        val packageManager1 = context2.getPackageManager()
        // The builder receives the resolved channel id, which is still null for the old-target
        // case.
        val c_2 = NotificationCompatBuilder(
            context2,
            nullableStr,
        )
        // Title and body are looked up with the app's resources and package name. Empty results
        // are skipped, and each value goes through limitCharSequenceLength before it is set.
        val l = h2.getLocalizedString(
            resources,
            packageName1,
            "gcm.n.title",
        )
        if (!TextUtils.isEmpty(l)) {
            c_2.contentTitle = NotificationCompatBuilder.limitCharSequenceLength(l)
        }
        val l2 = h2.getLocalizedString(
            resources,
            packageName1,
            "gcm.n.body",
        )
        if (!TextUtils.isEmpty(l2)) {
            c_2.contentText = NotificationCompatBuilder.limitCharSequenceLength(l2)
            // The body is also placed in a big-text style. If the image download succeeds later,
            // setStyle is called again with the picture style.
            val bigTextStyle = BigTextStyle(0)
            bigTextStyle.bigText = NotificationCompatBuilder.limitCharSequenceLength(l2)
            c_2.setStyle(bigTextStyle)
        }
        val realIcon = h2.getString("gcm.n.icon")
        var realIcon_1 = 0
        // Icon order: the named drawable, then the named mipmap, then the manifest default icon,
        // then the app's own icon, then the platform default app icon. Every candidate must be
        // non-zero and pass ImageUtils.isValidResource.
        run resolveIcon@{
            if (!TextUtils.isEmpty(realIcon)) {
                realIcon_1 = resources.getIdentifier(realIcon, "drawable", packageName1)
                if (realIcon_1 != 0 && ImageUtils.isValidResource(resources, realIcon_1)) {
                    return@resolveIcon
                }
                realIcon_1 = resources.getIdentifier(realIcon, "mipmap", packageName1)
                if (realIcon_1 != 0 && ImageUtils.isValidResource(resources, realIcon_1)) {
                    return@resolveIcon
                }
                Log.w(
                    "FirebaseMessaging",
                    "Icon resource $realIcon not found. Notification will use default icon.",
                )
            }
            realIcon_1 = metaData
                .getInt("com.google.firebase.messaging.default_notification_icon", 0)
            // Also reached when the message named an icon that couldn't be used, so a bad name
            // still ends in a usable icon.
            if (realIcon_1 == 0 || !ImageUtils.isValidResource(resources, realIcon_1)) {
                try {
                    realIcon_1 = packageManager1.getApplicationInfo(packageName1, 0).icon
                } catch (e4: PackageManager.NameNotFoundException) {
                    Log.w("FirebaseMessaging", "Couldn't get own application info: $e4")
                }
            }
            if (realIcon_1 == 0 || !ImageUtils.isValidResource(resources, realIcon_1)) {
                realIcon_1 = android.R.drawable.sym_def_app_icon
            }
        }
        c_2.notification.icon = realIcon_1
        var str5 = h2.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(str5)) {
            str5 = h2.getString("gcm.n.sound")
        }
        val defaultUri: Uri?
        if (TextUtils.isEmpty(str5)) {
            defaultUri = null
        } else if ("default" != str5 && resources.getIdentifier(str5, "raw", packageName1) != 0) {
            defaultUri = Uri.parse("android.resource://" + packageName1 + "/raw/" + str5)
        } else {
            defaultUri = RingtoneManager.getDefaultUri(2)
        }
        if (defaultUri != null) {
            c_2.setSound(defaultUri)
        }
        // Target order: the click action as an intent restricted to this package, else a VIEW
        // intent for gcm.n.link_android or else gcm.n.link, else the app's launch intent. When
        // none of these exists, the notification gets no content intent.
        val string4 = h2.getString("gcm.n.click_action")
        var intent: Intent?
        if (!TextUtils.isEmpty(string4)) {
            intent = Intent(string4)
            intent.setPackage(packageName1)
            intent.setFlags(268435456)
        } else {
            var uri: String? = h2.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(uri)) {
                uri = h2.getString("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(uri)) {
                Uri.parse(uri)
            } else {
                null
            }
            if (linkUri != null) {
                intent = Intent("android.intent.action.VIEW")
                intent.setPackage(packageName1)
                intent.setData(linkUri)
            } else {
                intent = packageManager1.getLaunchIntentForPackage(packageName1)
                if (intent == null) {
                    Log.w(
                        "FirebaseMessaging",
                        "No activity found to launch app",
                    )
                }
            }
        }
        val pendingIntent: PendingIntent?
        if (intent == null) {
            pendingIntent = null
        } else {
            // The message's data bundle is copied into the intent, minus every key starting with
            // google.c., gcm.n. or gcm.notification. The opened activity therefore receives the
            // remaining data keys without the notification fields.
            intent.addFlags(67108864)
            val bundle2 = Bundle(h2.rawData as Bundle)
            // Keys are taken from the original bundle while removals happen on the copy, so
            // removing entries doesn't disturb the iteration.
            for (key in (h2.rawData as Bundle).keySet()) {
                if (!key.startsWith("google.c.") && !key.startsWith("gcm.n.") && !key.startsWith("gcm.notification.")) {
                    continue
                }
                bundle2.remove(key)
            }
            intent.putExtras(bundle2)
            // When google.c.a.e is set, h2.toBundle() is also attached under gcm.n.analytics_data.
            // The same flag enables the delete intent below.
            if (h2.hasFlag("google.c.a.e")) {
                intent.putExtra(
                    "gcm.n.analytics_data",
                    h2.toBundle(),
                )
            }
            // Each pending intent takes a fresh request code from the counter, so two
            // notifications with identical intents still get separate pending intents.
            pendingIntent = PendingIntent.getActivity(
                context2,
                counter.incrementAndGet(),
                intent,
                1140850688,
            )
        }
        c_2.contentIntent = pendingIntent
        val deleteIntent: PendingIntent?
        if (!h2.hasFlag("google.c.a.e")) {
            deleteIntent = null
        } else {
            val putExtras = Intent(
                "com.google.firebase.messaging.NOTIFICATION_DISMISS"
            ).putExtras(
                h2.toBundle(),
            )
            deleteIntent = PendingIntent.getBroadcast(
                context2,
                counter.incrementAndGet(),
                Intent(
                    "com.google.android.c2dm.intent.RECEIVE"
                ).setPackage(context2.getPackageName()).putExtra(
                    "wrapped_intent",
                    putExtras,
                ),
                1140850688,
            )
        }
        if (deleteIntent != null) {
            c_2.notification.deleteIntent = deleteIntent
        }
        // Color order: the message's color string parsed by Color.parseColor, else the manifest
        // default color resource, else no color. An unparsable string is logged and falls through
        // to the manifest default.
        val string5 = h2.getString("gcm.n.color")
        var color: Int? = null
        run resolveColor@{
            if (!TextUtils.isEmpty(string5)) {
                try {
                    color = Color.parseColor(string5)
                    return@resolveColor
                } catch (e6: IllegalArgumentException) {
                    Log.w("FirebaseMessaging", "Color is invalid: $string5. Notification will use default color.")
                }
            }
            val colorResource = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorResource != 0) {
                try {
                    PermissionChecker.lock
                    color = ColorResolver.resolveColor(context2, colorResource)
                } catch (e5: Resources.NotFoundException) {
                    Log.w("FirebaseMessaging", "Cannot find the color resource referenced in AndroidManifest.")
                    color = null
                }
            } else {
                color = null
            }
        }
        color?.let { c_2.color = it }
        c_2.setFlag(
            16,
            !h2.hasFlag("gcm.n.sticky"),
        )
        c_2.localOnly = h2.hasFlag("gcm.n.local_only")
        val string6 = h2.getString("gcm.n.ticker")
        if (string6 != null) {
            c_2.notification.tickerText = NotificationCompatBuilder.limitCharSequenceLength(string6)
        }
        // Priority is kept only within -2..2. Example: 3 is logged and dropped, leaving the
        // builder's priority unchanged.
        var rx: Int? = h2.getInt("gcm.n.notification_priority")
        if (rx != null) {
            if (rx < -2 || rx > 2) {
                Log.w(
                    "FirebaseMessaging",
                    "notificationPriority is invalid $rx. Skipping setting notificationPriority.",
                )
                rx = null
            }
        }
        if (rx != null) {
            c_2.priority = rx
        }
        // Visibility must be within -1..1; values outside that range are logged under
        // NotificationParams and not applied.
        var ry: Int? = h2.getInt("gcm.n.visibility")
        if (ry != null) {
            if (ry < -1 || ry > 1) {
                Log.w(
                    "NotificationParams",
                    "visibility is invalid: $ry. Skipping setting visibility.",
                )
                ry = null
            }
        }
        if (ry != null) {
            c_2.visibility = ry
        }
        // A negative count is logged and ignored; 0 and above are passed on as the notification
        // number.
        var rz: Int? = h2.getInt("gcm.n.notification_count")
        if (rz != null) {
            if (rz < 0) {
                Log.w(
                    "FirebaseMessaging",
                    "notificationCount is invalid: $rz. Skipping setting notificationCount.",
                )
                rz = null
            }
        }
        if (rz != null) {
            c_2.number = rz
        }
        val string7 = h2.getString("gcm.n.event_time")
        var longValue: Long? = null
        // The event time must parse as a decimal long. A value such as "12a" is logged and
        // ignored. A valid value turns on showWhen and sets the notification's when field.
        if (!TextUtils.isEmpty(string7)) {
            longValue = try {
                java.lang.Long.parseLong(string7)
            } catch (e7: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + RemoteMessage.toDisplayKey("gcm.n.event_time") + "(" + string7 + ") into a long",
                )
                null
            }
        }
        if (longValue != null) {
            c_2.showWhen = true
            c_2.notification.`when` = longValue
        }
        val jsonArray = h2.getJsonArray("gcm.n.vibrate_timings")
        var longs: LongArray? = null
        if (jsonArray != null) {
            try {
                // At least two timings are required. A one-element array throws inside the try, is
                // logged, and leaves vibration unset. optLong turns a non-numeric entry into 0
                // instead of failing.
                if (jsonArray.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val length2 = jsonArray.length()
                val jArr = LongArray(length2)
                for (i7 in 0 until length2) {
                    jArr[i7] = jsonArray.optLong(i7)
                }
                longs = jArr
            } catch (e8: JSONException) {
                Log.w(
                    "NotificationParams",
                    "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings.",
                )
                longs = null
            } catch (e8: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "User defined vibrateTimings is invalid: $jsonArray. Skipping setting vibrateTimings.",
                )
                longs = null
            }
        }
        if (longs != null) {
            c_2.notification.vibrate = longs
        }
        val jsonArray2 = h2.getJsonArray("gcm.n.light_settings")
        var iArray: IntArray? = null
        if (jsonArray2 != null) {
            val iArr = IntArray(3)
            iArray = iArr
            try {
                // Exactly three entries are expected: a color string, the on time and the off
                // time. Color.parseColor throws IllegalArgumentException on a bad string; that
                // catch, like the explicit rejection of -16777216, logs the reason and drops the
                // lights.
                if (jsonArray2.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val parseColor = Color.parseColor(jsonArray2.optString(0))
                if (parseColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                iArr[0] = parseColor
                iArr[1] = jsonArray2.optInt(1)
                iArr[2] = jsonArray2.optInt(2)
            } catch (e9: JSONException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: $jsonArray2. Skipping setting LightSettings",
                )
                iArray = null
            } catch (e10: IllegalArgumentException) {
                Log.w(
                    "NotificationParams",
                    "LightSettings is invalid: $jsonArray2. " + e10.message + ". Skipping setting LightSettings",
                )
                iArray = null
            }
        }
        if (iArray != null) {
            val i8 = iArray[0]
            val i9 = iArray[1]
            val i10 = iArray[2]
            val notification = c_2.notification
            notification.ledARGB = i8
            notification.ledOnMS = i9
            notification.ledOffMS = i10
            // Sets the lowest flag bit only when both on and off times are non-zero, and clears it
            // otherwise, keeping all other bits. Example: flags 0b10110 with on 500 and off 1000
            // becomes 0b10111; with off 0 it stays 0b10110.
            notification.flags = ((if (i9 != 0 && i10 != 0) 1 else 0) or
                (1.inv() and notification.flags)
                )
        }
        // Defaults mask: 1 for gcm.n.default_sound, 2 for gcm.n.default_vibrate_timings, 4 for
        // gcm.n.default_light_settings. Example: sound and lights set give 1 or 4 = 5.
        var opt = if (h2.hasFlag("gcm.n.default_sound")) 1 else 0
        if (h2.hasFlag("gcm.n.default_vibrate_timings")) opt = opt or 2
        c_2.setDefaults(if (h2.hasFlag("gcm.n.default_light_settings")) opt or 4 else opt)
        val tagValue = h2.getString("gcm.n.tag")
        // Without gcm.n.tag, the tag includes the current uptime in milliseconds, so successive
        // messages get different tags. With a tag, a later message with the same tag replaces the
        // posted one, because the id passed to notify is always 0.
        val tag = if (TextUtils.isEmpty(tagValue)) "FCM-Notification:" + SystemClock.uptimeMillis() else tagValue
        if (remoteImage != null) {
            // The wait for the image is limited to 5 seconds. On success, the bitmap becomes both
            // the large icon and the big picture, and the big large icon is explicitly cleared. On
            // any failure, the notification is still posted without the picture style.
            try {
                val downloadTask = remoteImage.downloadTask
                PrefUtils.checkNotNull(downloadTask)
                val bitmap = TaskAwait.awaitResult(
                    downloadTask,
                    5L,
                    TimeUnit.SECONDS,
                ) as Bitmap?
                c_2.setLargeIcon(bitmap)
                val e_ = BigPictureStyle()
                e_.picture = if (bitmap == null) {
                    null
                } else {
                    IconCompat(1).also {
                        it.mObj1 = bitmap
                    }
                }
                e_.bigLargeIcon = null
                e_.bigLargeIconSet = true
                c_2.setStyle(e_)
            } catch (tag1: ExecutionException) {
                Log.w("FirebaseMessaging", "Failed to download image: " + tag1.cause)
            } catch (e12: InterruptedException) {
                Log.w(
                    "FirebaseMessaging",
                    "Interrupted while downloading image, showing notification without it",
                )
                // close() runs on interruption and on timeout, where the download may still be
                // running. An ExecutionException means the task already ended with an error. After
                // an interruption, the thread's interrupt status is restored so callers can still
                // see it.
                remoteImage.close()
                Thread.currentThread().interrupt()
            } catch (e13: TimeoutException) {
                Log.w(
                    "FirebaseMessaging",
                    "Failed to download image in time, showing notification without it",
                )
                remoteImage.close()
            }
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Showing notification")
        }
        (context.getSystemService("notification") as NotificationManager).notify(
            tag,
            0,
            c_2.build(),
        )
        return true
    }

    /**
     * Logs the status, then returns the body parsed as a JSON object when the status is 200–203.
     * Any other status, a null body or a body that isn't a JSON object returns null after logging;
     * the URL in data appears in those messages.
     */
    fun parseSettingsResponse(httpResponse: HttpResponse): JSONObject? {
        val status = httpResponse.code
        (source as CrashlyticsLogger).log("Settings response code was: " + status)
        var result: JSONObject? = null
        // Only 200, 201, 202 and 203 count as success. For example, 204 and any redirect or error
        // code take this branch.
        if (status != 200 && status != 201 && status != 202 && status != 203) {
            val logger = source as CrashlyticsLogger
            val message = HashCombiner.builderOf("Settings request failed; (status: ", status, ") from ")
                .append(data as String).toString()
            if (logger.isLoggable(6)) {
                Log.e("FirebaseCrashlytics", message, null)
            }
        } else {
            val str = httpResponse.body as String?
            try {
                // A null body makes str!! throw, which the catch below handles the same way as a
                // parse error.
                result = JSONObject(str!!)
            } catch (e: Exception) {
                (source as CrashlyticsLogger).logError(
                    "Failed to parse settings JSON from " + data as String,
                    e,
                )
                (source as CrashlyticsLogger).logError("Settings response $str", null)
            }
        }
        return result
    }

    /**
     * Reads the three saved server responses (purposes, custom preference options, topics) from
     * the SDK preferences and turns them into the UCP payload through buildUcpPayload. A missing
     * key reads as "", which JSONObject rejects, so the error is logged and the method returns an
     * empty array. The array is logged before it is returned.
     */
    fun loadUcpConsentData(): JSONArray {
        val purposeResponse = (extra as SdkPreferences).sharedPrefs().getString(
            "OT_UC_PURPOSES_PURPOSE_SERVER_DATA",
            "",
        )
        val customResponse = (extra as SdkPreferences).sharedPrefs().getString(
            "OT_UC_PURPOSES_CUSTOM_PREF_OPTIONS_SERVER_DATA",
            "",
        )
        val topicsResponse = (extra as SdkPreferences).sharedPrefs().getString(
            "OT_UC_PURPOSES_TOPIC_SERVER_DATA",
            "",
        )
        val consentArray = JSONArray()
        try {
            buildUcpPayload(
                consentArray,
                JSONObject(purposeResponse!!),
                JSONObject(customResponse!!),
                JSONObject(topicsResponse!!),
            )
        } catch (e: JSONException) {
            HashCombiner.logError("Error in fetching saved ucp data :", e, "UCPConsentLoggingData", 6)
        }
        OTLogger.b("UCPConsentLoggingData", 3, "UCP consent payload :$consentArray")
        return consentArray
    }

    /**
     * Merges interaction type, country, the custom element JSON and a user agent into the
     * JSONObject held in data, then stores that object under dsDataElements in dsDataObject.
     * Because data is kept on the instance, repeated calls build up keys in the same object. A
     * custom string that isn't a JSON object throws JSONException to the caller.
     */
    fun mergeDsDataElements(
        interactionType: String?,
        gdprApplies: String?,
        customDsObj: String?,
        dsDataObject: JSONObject,
    ) {
        if (!a_2.k(interactionType)) {
            (data as JSONObject).put("InteractionType", interactionType)
        }
        if (!a_2.k(gdprApplies)) {
            (data as JSONObject).put("Country", gdprApplies)
        }
        if (!a_2.k(customDsObj)) {
            val customDsObjToAppend = JSONObject(customDsObj!!)
            // The custom JSON's own InteractionType and Country are dropped, so those two fields
            // come only from the arguments. Its other keys overwrite any entries of the same name.
            if (customDsObjToAppend.has("InteractionType") ||
                customDsObjToAppend.has("Country")
            ) {
                customDsObjToAppend.remove("InteractionType")
                customDsObjToAppend.remove("Country")
            }
            val it = customDsObjToAppend.keys()
            while (it.hasNext()) {
                val customDsObjKey = it.next()
                // A failing key is logged and skipped, so the remaining keys still merge.
                try {
                    val dsObject = customDsObjToAppend.get(customDsObjKey)
                    (data as JSONObject).put(customDsObjKey, dsObject)
                } catch (e: JSONException) {
                    HashCombiner.logError(
                        "Error on merging appendedCustomDSElements. Error msg = ",
                        e,
                        "DsDataElementPayload",
                        6,
                    )
                }
            }
        }
        val builder = StringBuilder()
        val labelContext = source as Context
        // The user agent is built from the app label, "/", the versionName and then the http.agent
        // system property, joined with a space by ResultAssertions.joinParts. If the package info
        // can't be read, the version part is empty.
        val dsUserAgent = builder.append(
            labelContext
                .getApplicationInfo()
                .loadLabel(labelContext.getPackageManager())
                .toString(),
        ).append("/")
        val versionContext = source as Context
        val packageManager = versionContext.getPackageManager()
        var appVer: String?
        try {
            appVer = packageManager.getPackageInfo(versionContext.getPackageName(), 1).versionName
        } catch (e2: PackageManager.NameNotFoundException) {
            OTLogger.b(
                "DsDataElementPayload",
                6,
                "Error on getting Application versionName. Error msg = " + e2.message,
            )
            appVer = ""
        }
        val userAgent = ResultAssertions.joinParts(
            dsUserAgent.append(appVer).toString(),
            " ",
            System.getProperty("http.agent"),
        )
        if (!a_2.k(userAgent)) {
            (data as JSONObject).put("UserAgent", userAgent)
        }
        // dsDataObject receives the same object that data holds, so later changes to data also
        // show in it.
        dsDataObject.put("dsDataElements", data as JSONObject)
        OTLogger.b(
            "DsDataElementPayload",
            4,
            "DS DataElement Object : " + dsDataObject.getJSONObject("dsDataElements"),
        )
    }

    /**
     * Builds one entry per saved purpose and appends it to ucpArray. Each entry holds the purpose
     * id, a TransactionType of CONFIRMED for an ACTIVE purpose or OPT_OUT otherwise, the topic
     * Preferences from buildTopicPreferences, and CustomPreferences from the purpose's option
     * groups. Errors while building a purpose are logged, and the partly built object is still
     * appended.
     */
    fun buildUcpPayload(
        ucpArray: JSONArray,
        ucpPurposeValue: JSONObject,
        ucpPurposeOptionValue: JSONObject,
        ucpTopicValue: JSONObject,
    ) {
        var purposeList: JSONArray? = null
        var purposeJObject: JSONObject? = null
        for (i3 in 0 until ucpPurposeValue.length()) {
            val purposeValue = JSONObject()
            try {
                // Entries are visited by position through names(); each entry's id field is then
                // used as the key for a second lookup. If an id matches no key, requireNonNull
                // throws NullPointerException, which this catch does not handle.
                val category = ucpPurposeValue.getJSONObject(
                    ucpPurposeValue.names()!!.get(i3).toString(),
                ).optString("id")
                purposeJObject = ucpPurposeValue.optJSONObject(category)
                Objects.requireNonNull(purposeJObject)
                val purpose = purposeJObject!!
                val topicId = purpose.optString("id")
                purposeValue.put("id", topicId)
                purposeValue.put(
                    "TransactionType",
                    if (purpose.optString("userConsentStatus") == "ACTIVE") "CONFIRMED" else "OPT_OUT",
                )
                buildTopicPreferences(
                    ucpTopicValue,
                    purposeValue,
                    purpose,
                    topicId,
                    JSONArray(),
                )
                purposeList = (source as g_2).c(category)
            } catch (ex: JSONException) {
                HashCombiner.logError(
                    "Error in constructing UCP purpose object :",
                    ex,
                    "UCPConsentLoggingData",
                    6,
                )
            }
            // Collects one entry per option group that has changes. Option-level changes produce
            // an entry with Choices; without them, opted-in option ids produce an entry with
            // Options. A group with neither adds nothing. CustomPreferences is rewritten with the
            // growing array after each group.
            val customJArray = JSONArray()
            if (purposeList != null) {
                for (i2 in 0 until purposeList.length()) {
                    try {
                        val optionPurposeId = purposeList.getJSONObject(i2).optString("id")
                        val optionList = (source as g_2).n(optionPurposeId)
                        val trnOptionArray = JSONArray()
                        val trnCustArray = JSONArray()
                        val choicesObject = JSONObject()
                        val optionsObject = JSONObject()
                        var j2 = 0
                        while (j2 < optionList.length()) {
                            val optionJObject = optionList.getJSONObject(j2)
                            val trnPurposeOptionObj = JSONObject()
                            val matchOptionObj = ucpPurposeOptionValue.optJSONObject(
                                optionJObject.optString("purposeOptionsId"),
                            )
                            // The purpose object, not the option, is passed as localPurposeObj.
                            // The saved option is found by purposeOptionsId and may be null.
                            updateTransactionState(
                                purposeJObject!!,
                                purposeValue,
                                trnOptionArray,
                                trnCustArray,
                                trnPurposeOptionObj,
                                matchOptionObj,
                            )
                            j2++
                        }
                        if (trnOptionArray.length() > 0) {
                            choicesObject.put("Id", optionPurposeId)
                            choicesObject.put("Choices", trnOptionArray)
                            customJArray.put(choicesObject)
                        } else if (trnCustArray.length() > 0) {
                            optionsObject.put("Id", optionPurposeId)
                            optionsObject.put("Options", trnCustArray)
                            customJArray.put(optionsObject)
                        }
                        purposeValue.put("CustomPreferences", customJArray)
                    } catch (ex2: JSONException) {
                        HashCombiner.logError(
                            "Error in constructing UCP consent payload :",
                            ex2,
                            "UCPConsentLoggingData",
                            6,
                        )
                    }
                }
            }
            ucpArray.put(purposeValue)
        }
    }

    /**
     * Kind 10 stores the CCPA template settings from the consent JSON. With computeCCPA on and a
     * parent category listed among the valid UI groups, it seeds the privacy key, saves category,
     * region, notice and LSPA flags, and calls updateCcpaString. consentGiven is true when
     * GppSettings.getCategoryIdFor returns 1. With computeCCPA off, it clears the CCPA string and
     * only logs region mismatches. Both paths then save the category's subgroup ids. Every other
     * kind only stores the JSON.
     */
    fun applyCcpaSettings(consent: JSONObject) {
        when (kind) {
            10 -> {
                // data = Context, source = default SharedPreferences, extra = SdkPreferences
                val parentCCPACategory = consent.optString("parentCCPACategory", "")
                val ccpaGeolocations = consent.optString("ccpaGeo", "")
                val ccpaIsLspaAct = consent.optBoolean("ccpaLspa", false)
                val ccpaIsExpNotice = consent.optBoolean("ccpaExpNotice", false)
                val computeCcpaRegion = consent.optBoolean("computeCCPA", false)
                (extra as SdkPreferences).sharedPrefs().edit().putBoolean(
                    "OT_COMPUTE_CCPA_REGION",
                    computeCcpaRegion,
                ).apply()
                if (computeCcpaRegion) {
                    if (!a_2.k(parentCCPACategory)) {
                        val validGroupIds = (extra as SdkPreferences).sharedPrefs().getString("OT_UI_VALID_GROUP_IDS", "")
                        // Both the stored valid-group JSON and the category id are lowercased, so
                        // a category "ABC" matches a stored "abc".
                        if (!a_2.k(validGroupIds) &&
                            JSONObject(validGroupIds!!.lowercase(Locale.ENGLISH)).has(parentCCPACategory.lowercase(Locale.ENGLISH))
                        ) {
                            val context = data as Context
                            val sharedPreferences = context.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                                0,
                            )
                            val defaultUserPreferences = context.getSharedPreferences(
                                "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                                0,
                            )
                            // Uses the active profile's preferences when
                            // ComposeUtils.isMultiProfileEnabled says so, otherwise the default
                            // user file. The key written below depends on that store's
                            // OT_GPP_IS_ENABLED flag.
                            val activePreferences: SharedPreferences =
                                if (ComposeUtils.isMultiProfileEnabled(false, defaultUserPreferences)) {
                                    com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                                        context,
                                        sharedPreferences,
                                        sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""),
                                    )
                                } else {
                                    sharedPreferences
                                }
                            com.lansano.otpublishers.headless.gpp.b_2(context)
                            val ruCookieUti = if (activePreferences.getBoolean("OT_GPP_IS_ENABLED", false)) {
                                "IABGPP_6_String"
                            } else {
                                "IABUSPrivacy_String"
                            }
                            // The key is seeded only when it is absent, so an existing string is
                            // kept. The seed "1---" is the value that hasValidCcpaString and
                            // updateCcpaString treat as no real string.
                            if (!(source as SharedPreferences).contains(ruCookieUti)) {
                                (source as SharedPreferences).edit().putString(ruCookieUti, "1---").apply()
                                OTLogger.b(
                                    "IABCCPA_Consent",
                                    4,
                                    "CCPA initialized? = " + (source as SharedPreferences).contains(ruCookieUti),
                                )
                            }
                            val editor = (extra as SdkPreferences).sharedPrefs().edit()
                            editor.putString("OT_CCPA_CATEGORY_ID", parentCCPACategory)
                            editor.putString("OTT_CCPA_GEOLOCATIONS", ccpaGeolocations)
                            editor.putBoolean("OTT_EXPLICIT_NOTICE", ccpaIsExpNotice)
                            editor.putBoolean("OTT_AGREEMENT_TERMS_APPLIES", ccpaIsLspaAct)
                            editor.apply()
                            updateCcpaString(
                                GppSettings(data as Context, 25).getCategoryIdFor(parentCCPACategory) == 1,
                                false,
                            )
                        } else {
                            OTLogger.b(
                                "OneTrust",
                                5,
                                "Invalid CCPA configuration. Please assign SDKs to the CCPA category or its subgroups.",
                            )
                        }
                    }
                } else {
                    // With computeCCPA off, the stored string is removed first. The region check
                    // below then only logs and never writes.
                    clearCcpaStringIfGppOff()
                    val geoLocationPrefs = (extra as SdkPreferences).sharedPrefs().getString(
                        "OT_DATA_DOWNLOADED_GEO_LOCATION",
                        "",
                    )
                    if (a_2.k(parentCCPACategory)) {
                        OTLogger.b("OneTrust", 5, "Compute CCPA disabled for this template from OneTrust UI")
                    } else {
                        val context = data as Context
                        val sharedPreferences = context.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                            0,
                        )
                        if (PrefUtils.hasProfileSupport(context)) {
                            HashCombiner.openProfilePrefs(
                                context,
                                sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""),
                                StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_"),
                                0,
                                sharedPreferences,
                            )
                        }
                        val geolocationRes: OTGeolocationModel?
                        if (!a_2.k(geoLocationPrefs)) {
                            geolocationRes = OTGeolocationModel()
                            try {
                                val jsonObject = JSONObject(geoLocationPrefs!!)
                                geolocationRes.country = jsonObject.optString("country")
                                geolocationRes.state = jsonObject.optString("state")
                            } catch (e: JSONException) {
                                HashCombiner.logError("error in formatting ott data with err = ", e, "GLDataHandler", 6)
                            }
                        } else {
                            geolocationRes = null
                        }
                        // Logs when the configured region isn't "all" (in any case) and the
                        // configured region, the stored location or compareLocation rules it out.
                        // Nothing is written on this path.
                        if (!"all".equals(ccpaGeolocations, ignoreCase = true) &&
                            (a_2.k(ccpaGeolocations) ||
                                geolocationRes == null ||
                                !geolocationRes.compareLocation(ccpaGeolocations))
                        ) {
                            OTLogger.b(
                                "OneTrust",
                                5,
                                ResultAssertions.formatMessage(
                                    "CCPA string not updated for location ",
                                    ccpaGeolocations,
                                    " as user's location ",
                                    geoLocationPrefs,
                                    " is out of ccpa configured region",
                                ),
                            )
                        }
                    }
                }
                // Runs after either computeCCPA path. It looks up the stored category id in the
                // OTT_PARENT_GROUPS JSON and saves that category's array as
                // OTT_CCPA_CUSTOM_GROUP_IDS in the SDK preferences.
                if (!a_2.k(getCcpaCategoryId())) {
                    JSONArray()
                    val ccpaGroupId = getCcpaCategoryId()
                    val optParentGrpPrefs = (extra as SdkPreferences).sharedPrefs().getString(
                        "OTT_PARENT_GROUPS",
                        "",
                    )
                    try {
                        // A missing OTT_PARENT_GROUPS reads as "" and fails to parse; the failure
                        // is logged, not thrown.
                        val parentGrpData = JSONObject(optParentGrpPrefs!!)
                        if (parentGrpData.has(ccpaGroupId)) {
                            val ccpaGrpArray = parentGrpData.getJSONArray(ccpaGroupId)
                            (extra as SdkPreferences).sharedPrefs().edit().putString(
                                "OTT_CCPA_CUSTOM_GROUP_IDS",
                                ccpaGrpArray.toString(),
                            ).apply()
                        }
                    } catch (e: JSONException) {
                        HashCombiner.logError("Error when CCPA subgroups are fetched, err : ", e, "IABCCPA_Consent", 6)
                    }
                }
            }
            else -> {
                // For every kind other than 10, the consent JSON is only written under
                // OT_DS_DATA_ELEMENT_OBJECT through the SDK preferences in extra.
                ConsentUtils.putJsonString(
                    consent,
                    (extra as SdkPreferences).sharedPrefs().edit(),
                    "OT_DS_DATA_ELEMENT_OBJECT",
                )
            }
        }
    }

    /**
     * Compares the server's gppData.general.isEnabled with the stored OT_GPP_IS_ENABLED. It moves
     * values between the live GPP preference keys and the OT_GPP_DATA_BACKUP JSON, stores the new
     * flag and server data, and then restores or derives section strings and rebuilds the GPP
     * string when GPP is on. For alert notices without a banner, it also backs up profile data. If
     * gppData or its general object is empty, it returns before changing anything.
     */
    fun syncGppData(
        gppData: JSONObject,
        isAlertNoticeEnabled: Boolean,
        isBannerPresent: Boolean,
    ) {
        val gppResponseData = gppData.optJSONObject("gppData")
        if (JsonChecks.isEmpty(gppResponseData)) {
            return
        }
        val gppGeneralObject = gppResponseData!!.optJSONObject("general")
        if (JsonChecks.isEmpty(gppGeneralObject)) {
            return
        }
        val isEnabled = gppGeneralObject!!.optBoolean("isEnabled")
        // Read before OT_GPP_IS_ENABLED is overwritten below, so the first block sees the previous
        // setting.
        val isGppPreviouslySet = (data as SdkPreferences).sharedPrefs().getBoolean(
            "OT_GPP_IS_ENABLED", false,
        )
        // Read once here. Only the TCF copy block below changes this object and saves it; later
        // steps call getGppBackupData again instead of reusing it.
        val gppDataBackup = getGppBackupData()
        // Runs only when GPP switches from on to off. The backup goes to gppStorage.e and is then
        // saved under OT_GPP_DATA_BACKUP in the profile or default user preferences.
        if (isGppPreviouslySet && !isEnabled) {
            val gppStorage = source as com.lansano.otpublishers.headless.gpp.b_2
            try {
                gppStorage.e(gppDataBackup)
                val storageContext = gppStorage.a
                val sharedPreferences = storageContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    0,
                )
                // The multi-profile switch is read here as the string OT_ENABLE_MULTI_PROFILE,
                // with "false" as the default.
                val backupPreferences: SharedPreferences = if (ConsentUtils.parseBooleanString(
                        storageContext.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                            0,
                        ).getString("OT_ENABLE_MULTI_PROFILE", java.lang.Boolean.FALSE.toString())
                    )
                ) {
                    com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                        storageContext,
                        sharedPreferences,
                        sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""),
                    )
                } else {
                    sharedPreferences
                }
                backupPreferences.edit().putString("OT_GPP_DATA_BACKUP", gppDataBackup.toString()).apply()
            } catch (e: JSONException) {
                ConsentUtils.logJsonError("GppDataStoragebackupAndClearDataFromGppKeys failed:", e, "OneTrust", 6)
            }
        }
        val existingTCString = PreferenceManager.getDefaultSharedPreferences(extra as Context)
            .getString("IABTCF_TCString", "")
        // Runs only with isEnabled true and a stored IABTCF_TCString that passes the a_2.k check.
        if (!a_2.k(if (a_2.k(existingTCString)) "" else existingTCString) && isEnabled) {
            val gppStorage = source as com.lansano.otpublishers.headless.gpp.b_2
            com.lansano.otpublishers.headless.Internal.Helper.d_2.l(GppSettings(gppStorage.a, 25).tcfData())
            val storageContext = gppStorage.a
            try {
                // Copies the TCF values into the backup under their GPP keys.
                val iterator = com.lansano.otpublishers.headless.Internal.Helper.d_2.s.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    // Key renaming. For example, a key "IABTCF_X.int" is stored as
                    // IABGPP_TCFEU2_X, and "IABTCF_TCString.string" as IABGPP_2_String. Keys with
                    // neither suffix are skipped.
                    val endsWith = key.endsWith(".int")
                    val storageHelper = gppStorage.c
                    if (endsWith) {
                        val tcfKey = key.replace(".int", "")
                        gppDataBackup.put(tcfKey.replace("IABTCF_", "IABGPP_TCFEU2_"), storageHelper.d(tcfKey))
                    } else if (key.endsWith(".string")) {
                        val tcfKey = key.replace(".string", "")
                        gppDataBackup.put(
                            if ("IABTCF_TCString" == tcfKey) "IABGPP_2_String" else tcfKey.replace("IABTCF_", "IABGPP_TCFEU2_"),
                            storageHelper.e(tcfKey),
                        )
                    }
                }
                val sharedPreferences = storageContext.getSharedPreferences(
                    StringBuilder("com.lansano.otpublishers.headless.preference")
                        .append("OTT_DEFAULT_USER").toString(),
                    0,
                )
                val backupPreferences: SharedPreferences = if (ConsentUtils.parseBooleanString(
                        storageContext.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                            0,
                        ).getString("OT_ENABLE_MULTI_PROFILE", java.lang.Boolean.FALSE.toString())
                    )
                ) {
                    com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                        storageContext,
                        sharedPreferences,
                        sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""),
                    )
                } else {
                    sharedPreferences
                }
                backupPreferences.edit().putString("OT_GPP_DATA_BACKUP", gppDataBackup.toString()).apply()
            } catch (e: JSONException) {
                HashCombiner.logError("copyDataFromTCFKeys failed : ", e, "TCF2Encoder", 6)
            }
        }
        // With GPP off but IABGPP_HDR_GppString still in the default preferences, every key of
        // gppStorage.b that fails the a_2.k check is passed to gppStorage.c.b. gppStorage.c() runs
        // first when that map is empty.
        if (!isEnabled &&
            PreferenceManager.getDefaultSharedPreferences(extra as Context).contains("IABGPP_HDR_GppString")
        ) {
            val gppStorage = source as com.lansano.otpublishers.headless.gpp.b_2
            if (gppStorage.b.isEmpty()) {
                gppStorage.c()
            }
            val gppKeys = gppStorage.b
            if (!gppKeys.keys.isEmpty()) {
                for (key in gppKeys.keys as Set<String>) {
                    if (!a_2.k(key)) {
                        gppStorage.c.b(key)
                    }
                }
            }
        }
        // After this write, OT_GPP_IS_ENABLED holds the server value; isGppEnabled below re-reads
        // it.
        OTLogger.b(
            "OneTrust",
            3,
            "GPPStringHandler: Gpp enabled - $isEnabled",
        )
        (data as SdkPreferences).sharedPrefs().edit().putBoolean(
            "OT_GPP_IS_ENABLED", isEnabled,
        ).apply()
        OTLogger.b(
            "OneTrust",
            3,
            "GPPStringHandler: Gpp data - $gppResponseData",
        )
        ConsentUtils.putJsonString(gppResponseData, (data as SdkPreferences).sharedPrefs().edit(), "OT_GPP_SERVER_DATA")
        val currentTemplate =
            (data as SdkPreferences).sharedPrefs().getString("OT_TEMPLATE_TYPE", "")
        // The SDK template type decides the restore style below: bulk through f for supported
        // templates, or key by key otherwise.
        val isUsusBanner = ArticleFilterLog.isSupported(if (a_2.k(currentTemplate)) "" else currentTemplate)
        val computeCcpaRegion =
            (data as SdkPreferences).sharedPrefs().getBoolean("OT_COMPUTE_CCPA_REGION", false)
        val isGppEnabled = (data as SdkPreferences).sharedPrefs().getBoolean(
            "OT_GPP_IS_ENABLED",
            false,
        )
        val hasGppBackupData = !JsonChecks.isEmpty(getGppBackupData())
        val prefsDefault = PreferenceManager.getDefaultSharedPreferences(extra as Context)
        val isGppStringCopied: Boolean
        // Restore path. It runs only when a backup exists, GPP is on and no GPP header string is
        // stored yet.
        if (hasGppBackupData && isGppEnabled && !prefsDefault.contains("IABGPP_HDR_GppString")) {
            val gppBackupData = getGppBackupData()
            if (isUsusBanner) {
                (source as com.lansano.otpublishers.headless.gpp.b_2).f(gppBackupData)
            } else {
                // Per-key restore. Every key of gppStorage.b except TCF EU keys and
                // IABGPP_2_String is written back from the backup as an int or a string, depending
                // on whether its stored type equals b_2.d or b_2.e. Keys missing from the backup
                // are left alone.
                val gppStorage = source as com.lansano.otpublishers.headless.gpp.b_2
                for (key in gppStorage.b.keys as Set<String>) {
                    if (!a_2.k(key) &&
                        (a_2.k(key) || !key.startsWith("IABGPP_TCFEU2_")) &&
                        key != "IABGPP_2_String"
                    ) {
                        val valueType = gppStorage.b[key] as Int?
                        val has = gppBackupData.has(key)
                        val storageHelper = gppStorage.c
                        if (has && com.lansano.otpublishers.headless.gpp.b_2.d.equals(valueType)) {
                            storageHelper.a(gppBackupData.optInt(key), key)
                        }
                        if (gppBackupData.has(key) && com.lansano.otpublishers.headless.gpp.b_2.e.equals(valueType)) {
                            storageHelper.c(key, gppBackupData.optString(key))
                        }
                    }
                }
            }
            val gppStorage = source as com.lansano.otpublishers.headless.gpp.b_2
            // A section 6 backup of exactly "1---" isn't restored. Instead, any
            // IABUSPrivacy_String in the default preferences is removed.
            val isNoConsent = gppBackupData.optString("IABGPP_6_String") == "1---"
            val storageHelper = gppStorage.c
            if (isNoConsent) {
                val storageContext = gppStorage.a
                PreferenceManager.getDefaultSharedPreferences(storageContext)
                val sharedPreferences = storageContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    0,
                )
                val defaultUserPreferences = storageContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                    0,
                )
                if (ComposeUtils.isMultiProfileEnabled(false, defaultUserPreferences)) {
                    HashCombiner.openProfilePrefs(
                        storageContext,
                        sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""),
                        StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_"),
                        0,
                        sharedPreferences,
                    )
                }
                val ruCookieUti = PreferenceManager.getDefaultSharedPreferences(storageContext)
                if (ruCookieUti.contains("IABUSPrivacy_String")) {
                    ruCookieUti.edit().remove("IABUSPrivacy_String").apply()
                }
            } else if (gppBackupData.has("IABGPP_6_String")) {
                storageHelper.c("IABGPP_6_String", gppBackupData.optString("IABGPP_6_String"))
            }
            // Sections 7–12 are restored only when present in the backup. The order of these
            // writes doesn't affect the result.
            if (gppBackupData.has("IABGPP_7_String")) {
                storageHelper.c("IABGPP_7_String", gppBackupData.optString("IABGPP_7_String"))
            }
            if (gppBackupData.has("IABGPP_8_String")) {
                storageHelper.c("IABGPP_8_String", gppBackupData.optString("IABGPP_8_String"))
            }
            if (gppBackupData.has("IABGPP_9_String")) {
                storageHelper.c("IABGPP_9_String", gppBackupData.optString("IABGPP_9_String"))
            }
            if (gppBackupData.has("IABGPP_10_String")) {
                storageHelper.c("IABGPP_10_String", gppBackupData.optString("IABGPP_10_String"))
            }
            if (gppBackupData.has("IABGPP_12_String")) {
                storageHelper.c("IABGPP_12_String", gppBackupData.optString("IABGPP_12_String"))
            }
            if (gppBackupData.has("IABGPP_11_String")) {
                storageHelper.c("IABGPP_11_String", gppBackupData.optString("IABGPP_11_String"))
            }
            // Banner templates rebuild the GPP string right away. isGppStringCopied then keeps the
            // later block from rebuilding it again.
            if (isUsusBanner) {
                updateGppString()
            }
            isGppStringCopied = true
        } else {
            isGppStringCopied = false
        }
        // No restore happened. For banner templates with a TC string but no section 2 string,
        // d_2.l and d_2.B run with the TCF data. With computeCCPA on and only a US privacy string,
        // section 6 is derived from it. The GPP string is then rebuilt.
        if (isGppEnabled && !isGppStringCopied) {
            if (isUsusBanner &&
                (prefsDefault.contains("IABTCF_TCString") && !prefsDefault.contains("IABGPP_2_String"))
            ) {
                com.lansano.otpublishers.headless.Internal.Helper.d_2.l(GppSettings(extra as Context, 25).tcfData())
                com.lansano.otpublishers.headless.Internal.Helper.d_2.B(extra as Context)
            }
            if (computeCcpaRegion && prefsDefault.contains("IABUSPrivacy_String") &&
                !prefsDefault.contains("IABGPP_6_String")
            ) {
                val context = extra as Context
                val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                val sharedPreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    0,
                )
                val defaultUserPreferences = DefaultUserPrefs.open(context)
                if (ComposeUtils.isMultiProfileEnabled(false, defaultUserPreferences)) {
                    HashCombiner.openProfilePrefs(
                        context,
                        sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""),
                        StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_"),
                        0,
                        sharedPreferences,
                    )
                }
                val usPrivacyString = defaultPreferences.getString("IABUSPrivacy_String", "")
                // "1---" removes the US privacy string. Any other value passing a_2.k is copied to
                // IABGPP_6_String with version 1, and split into notice (index 1), opt-out (index
                // 2) and LSPA (index 3). The value must have at least four characters. Example:
                // "1YNN" stores Notice "Y", OptOut "N" and LSPACovered "N".
                if (usPrivacyString == "1---") {
                    val ruCookieUti = PreferenceManager.getDefaultSharedPreferences(context)
                    if (ruCookieUti.contains("IABUSPrivacy_String")) {
                        ruCookieUti.edit().remove("IABUSPrivacy_String").apply()
                    }
                } else if (!a_2.k(usPrivacyString)) {
                    if (usPrivacyString == "1---") {
                        val ruCookieUti = PreferenceManager.getDefaultSharedPreferences(context)
                        if (ruCookieUti.contains("IABUSPrivacy_String")) {
                            ruCookieUti.edit().remove("IABUSPrivacy_String").apply()
                        }
                    } else {
                        val ruCookieUti = PreferenceManager.getDefaultSharedPreferences(context)
                        ruCookieUti.edit().putString("IABGPP_6_String", usPrivacyString).apply()
                        ruCookieUti.edit().putInt("IABGPP_USP1_Version", 1).apply()
                        val noticeValue = usPrivacyString!![1].toString()
                        ruCookieUti.edit().putString("IABGPP_USP1_Notice", noticeValue).apply()
                        val optOut = usPrivacyString[2].toString()
                        ruCookieUti.edit().putString("IABGPP_USP1_OptOut", optOut).apply()
                        PrefUtils.putStringPref(ruCookieUti, "IABGPP_USP1_LSPACovered", usPrivacyString[3].toString())
                    }
                }
            }
            updateGppString()
        }
        // Banner template without an alert notice: with a TC string, d_2.l and d_2.B run.
        // Otherwise, when nothing was restored and a section 2 string exists, the backup is
        // applied through f.
        if (isGppEnabled && isUsusBanner && !isAlertNoticeEnabled && prefsDefault.contains("IABTCF_TCString")) {
            com.lansano.otpublishers.headless.Internal.Helper.d_2.l(GppSettings(extra as Context, 25).tcfData())
            com.lansano.otpublishers.headless.Internal.Helper.d_2.B(extra as Context)
        } else if (!isGppStringCopied && isGppEnabled && isUsusBanner && !isAlertNoticeEnabled &&
            prefsDefault.contains("IABGPP_2_String")
        ) {
            val gppBackupData = getGppBackupData()
            (source as com.lansano.otpublishers.headless.gpp.b_2).f(gppBackupData)
        }
        val context = extra as Context
        // With an alert notice and no banner, the active profile's data is backed up through
        // BackupHelper. A failure is logged, and the GPP step below still runs.
        if (!isBannerPresent && isAlertNoticeEnabled) {
            val backupHelper = BackupHelper(context, 7, 0)
            val activeProfileId = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                0,
            ).getString("OT_ACTIVE_PROFILE_ID", "")
            try {
                backupHelper.backupProfileData(activeProfileId, true, true, false, false, false, true)
            } catch (e: Exception) {
                ResultAssertions.logException("Error on backupDataWithExceptionHandling,Error = ", e, "OTSDKExceptions", 6)
            }
        }
        // Then, if GPP is enabled, the backup goes to gppStorage.d and is saved under
        // OT_GPP_DATA_BACKUP, and gppStorage.a() runs last. A JSONException stops the sequence
        // before a().
        if (isEnabled && !isBannerPresent && isAlertNoticeEnabled) {
            val gppBackupData = getGppBackupData()
            val gppStorage = source as com.lansano.otpublishers.headless.gpp.b_2
            try {
                gppStorage.d(gppBackupData)
                val storageContext = gppStorage.a
                val preferenceName = StringBuilder("com.lansano.otpublishers.headless.preference")
                    .append("OTT_DEFAULT_USER").toString()
                val sharedPreferences = storageContext.getSharedPreferences(preferenceName, 0)
                val backupPreferences: SharedPreferences = if (ConsentUtils.parseBooleanString(
                        storageContext.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                            0,
                        ).getString("OT_ENABLE_MULTI_PROFILE", java.lang.Boolean.FALSE.toString())
                    )
                ) {
                    com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                        storageContext,
                        sharedPreferences,
                        sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""),
                    )
                } else {
                    sharedPreferences
                }
                backupPreferences.edit().putString("OT_GPP_DATA_BACKUP", gppBackupData.toString()).apply()
                gppStorage.a()
            } catch (e: JSONException) {
                ConsentUtils.logJsonError("GppDataStoragebackupAndClearDataFromGppKeys failed:", e, "OneTrust", 6)
            }
        }
    }

    /**
     * Overwrites the stored status of the group, each topic and each custom option in groupJson
     * with the values from source's u, a and b methods, changing only entries that differ. Returns
     * true and puts groupJson under groupId in outputGroup when anything changed; otherwise
     * outputGroup is untouched. groupJson must contain status, topics and custom_preferences, or
     * JSONException is thrown. Example: stored status 1 and reported 0 sets 0 and returns true
     * even when no topic changes.
     */
    fun updateTopicStatuses(groupId: String, groupJson: JSONObject, outputGroup: JSONObject): Boolean {
        var isUpdated: Boolean

        // Update group status
        val currentGroupStatus = groupJson.getInt("status")
        val groupStatus = (source as g_2).u(groupId)

        if (currentGroupStatus != groupStatus) {
            groupJson.put("status", groupStatus)
            isUpdated = true
        } else {
            isUpdated = false
        }

        // Update topic statuses
        val topicsJson = groupJson.getJSONObject("topics")
        if (!JsonChecks.isEmpty(topicsJson)) {
            val topicIds = topicsJson.names()
            // Replacing a value under an existing key adds no keys, so the count and the names()
            // positions stay stable during the loop.
            for (t in 0 until topicsJson.length()) {
                val topicId = topicIds!!.getString(t)
                val currentTopicStatus = topicsJson.getInt(topicId)
                val topicStatus = (source as g_2).a(topicId, groupId)
                if (currentTopicStatus != topicStatus) {
                    topicsJson.put(topicId, topicStatus)
                    isUpdated = true
                }
            }
        }

        // Update custom preference statuses
        val customPrefs = groupJson.getJSONObject("custom_preferences")
        if (!JsonChecks.isEmpty(customPrefs)) {
            for (t in 0 until customPrefs.length()) {
                val purposeId = customPrefs.names()!!.getString(t)
                val purposeJson = customPrefs.getJSONObject(purposeId)
                for (o in 0 until purposeJson.length()) {
                    val optionId = purposeJson.names()!!.getString(o)
                    val currentCustomStatus = purposeJson.getInt(optionId)
                    val customStatus = (source as g_2).b(optionId, groupId, purposeId)
                    if (currentCustomStatus != customStatus) {
                        purposeJson.put(optionId, customStatus)
                        isUpdated = true
                    }
                }
            }
        }

        if (isUpdated) {
            outputGroup.put(groupId, groupJson)
        }

        return isUpdated
    }

    /**
     * Builds the US privacy string from the stored notice and LSPA flags and consentGiven, and
     * stores it. If updateGroups is set, it also applies the consent to the CCPA category and its
     * subgroups. Returns false without writing when the target key was never seeded, when the
     * location doesn't match a "ca" or "us" region, or when no CCPA category id is stored. Returns
     * true otherwise, even when the group update finds no subgroups.
     */
    fun updateCcpaString(consentGiven: Boolean, updateGroups: Boolean): Boolean {
        val activeContext = data as Context
        val prefs = activeContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            0,
        )
        val sharedPreferences: SharedPreferences = if (PrefUtils.hasProfileSupport(activeContext)) {
            com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                activeContext,
                prefs,
                prefs.getString("OT_ACTIVE_PROFILE_ID", ""),
            )
        } else {
            prefs
        }
        com.lansano.otpublishers.headless.gpp.b_2(activeContext)
        // Same key choice as applyCcpaSettings: the section 6 key when GPP is on in the active
        // store, else IABUSPrivacy_String. The key must already be in source; applyCcpaSettings
        // seeds it.
        val prefKey = if (sharedPreferences.getBoolean("OT_GPP_IS_ENABLED", false)) {
            "IABGPP_6_String"
        } else {
            "IABUSPrivacy_String"
        }
        if (!(source as SharedPreferences).contains(prefKey)) {
            OTLogger.b("IABCCPA_Consent", 5, "Update called without initializing CCPA")
            return false
        }
        val geolocationHelper = com.lansano.otpublishers.headless.Internal.Helper.b_2(data as Context, 1)
        // Two lookups are tried in order, a(2) and then a(1). With neither available, the region
        // check below only logs.
        var geolocationModel = geolocationHelper.a(2)
        if (geolocationModel == null) {
            geolocationModel = geolocationHelper.a(1)
        }

        val ccpaGeolocations =
            (extra as SdkPreferences).sharedPrefs().getString("OTT_CCPA_GEOLOCATIONS", "all")
        // Region check, ignoring case: "ca" requires country US and state CA, and "us" requires
        // country US. Any other region value, or a country that fails a_2.k, lets the update
        // continue. Example: region "ca" with country US and state NY returns false.
        if (!"all".equals(ccpaGeolocations, ignoreCase = true)) {
            if (geolocationModel != null) {
                val country = geolocationModel.country
                val state = geolocationModel.state
                OTLogger.b(
                    "IABCCPA_Consent",
                    3,
                    ResultAssertions.joinFour("bannerLoaded country = ", country, " state = ", state),
                )
                if (!a_2.k(country)) {
                    OTLogger.b("IABCCPA_Consent", 4, "Initialized location for CCPA = $ccpaGeolocations")
                    if ("ca".equals(ccpaGeolocations, ignoreCase = true) &&
                        (!"US".equals(country, ignoreCase = true) ||
                            !"CA".equals(state, ignoreCase = true)) ||
                        "us".equals(ccpaGeolocations, ignoreCase = true) &&
                        !"US".equals(country, ignoreCase = true)
                    ) {
                        OTLogger.b(
                            "IABCCPA_Consent",
                            4,
                            "CCPA not updated for the location = " + ccpaGeolocations +
                                " . Banner loaded location = " + geolocationModel,
                        )
                        return false
                    }
                }
            } else {
                OTLogger.b("IABCCPA_Consent", 6, "Geolocation data is not available")
            }
        }

        val ccpaCategoryId = getCcpaCategoryId()
        if (TextUtils.isEmpty(ccpaCategoryId)) {
            OTLogger.b(
                "IABCCPA_Consent",
                5,
                "CCPA Parent ID not found. Please configure CCPA Parent and its subgroups in OneTrust UI",
            )
            return false
        }
        // Starts from "1---" and always fills positions 1 (explicit notice), 3 (LSPA) and 2
        // (opt-out). Examples: notice on, LSPA off and consent given give "1YNN". Notice off, LSPA
        // on, no consent and a category that isn't always active give "1NYY".
        val ccpaString = StringBuilder("1---")
        ccpaString.setCharAt(
            1,
            if ((extra as SdkPreferences).sharedPrefs().getBoolean("OTT_EXPLICIT_NOTICE", false))
                'Y' else 'N',
        )
        ccpaString.setCharAt(
            3,
            if ((extra as SdkPreferences).sharedPrefs().getBoolean("OTT_AGREEMENT_TERMS_APPLIES", false))
                'Y' else 'N',
        )
        val groupContext = data as Context
        val groupPrefs = groupContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            0,
        )
        val defaultUserPrefs = groupContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
            0,
        )
        val groupPreferences: SharedPreferences = if (ComposeUtils.isMultiProfileEnabled(false, defaultUserPrefs)) {
            com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                groupContext,
                groupPrefs,
                groupPrefs.getString("OT_ACTIVE_PROFILE_ID", ""),
            )
        } else {
            groupPrefs
        }
        val ccpaCatGrpId = getCcpaCategoryId()
        val alwaysActiveGroups = groupPreferences.getString("OTT_ALWAYS_ACTIVE_GROUPS", "")
        var isAlwaysActive = false
        if (!a_2.k(alwaysActiveGroups)) {
            try {
                // Both sides are lowercased. A parse failure is logged and leaves the category
                // treated as not always active.
                if (JSONObject(alwaysActiveGroups!!.lowercase(Locale.ENGLISH)).has(ccpaCatGrpId!!.lowercase(Locale.ENGLISH))) {
                    isAlwaysActive = true
                }
            } catch (e: Exception) {
                ResultAssertions.logException("Error in getting always active groups ", e, "OTSPUtils", 6)
            }
        }
        // Opt-out flag: 'N' for always-active groups or given consent, otherwise 'Y'.
        ccpaString.setCharAt(2, if (isAlwaysActive || consentGiven) 'N' else 'Y')
        val gppContext = data as Context
        val gppPrefs = gppContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            0,
        )
        val gppPreferences: SharedPreferences = if (PrefUtils.hasProfileSupport(gppContext)) {
            com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                gppContext,
                gppPrefs,
                gppPrefs.getString("OT_ACTIVE_PROFILE_ID", ""),
            )
        } else {
            gppPrefs
        }
        com.lansano.otpublishers.headless.gpp.b_2(gppContext)
        val isGppEnabled = gppPreferences.getBoolean("OT_GPP_IS_ENABLED", false)
        val usPrivacyString = ccpaString.toString()
        if (usPrivacyString == "1---") {
            val ruCookieUti = PreferenceManager.getDefaultSharedPreferences(data as Context)
            if (ruCookieUti.contains("IABUSPrivacy_String")) {
                ruCookieUti.edit().remove("IABUSPrivacy_String").apply()
            }
        } else if (!a_2.k(usPrivacyString)) {
            // The string is always written to source. With GPP on, it is also split into the
            // section 6 keys the same way as in syncGppData.
            PrefUtils.putStringPref(source as SharedPreferences, "IABUSPrivacy_String", usPrivacyString)
            if (isGppEnabled) {
                if (usPrivacyString == "1---") {
                    val ruCookieUti = PreferenceManager.getDefaultSharedPreferences(data as Context)
                    if (ruCookieUti.contains("IABUSPrivacy_String")) {
                        ruCookieUti.edit().remove("IABUSPrivacy_String").apply()
                    }
                } else {
                    val ruCookieUti = PreferenceManager.getDefaultSharedPreferences(data as Context)
                    ruCookieUti.edit().putString("IABGPP_6_String", usPrivacyString).apply()
                    ruCookieUti.edit().putInt("IABGPP_USP1_Version", 1).apply()
                    val noticeValue = usPrivacyString[1].toString()
                    ruCookieUti.edit().putString("IABGPP_USP1_Notice", noticeValue).apply()
                    val optOut = usPrivacyString[2].toString()
                    ruCookieUti.edit().putString("IABGPP_USP1_OptOut", optOut).apply()
                    PrefUtils.putStringPref(ruCookieUti, "IABGPP_USP1_LSPACovered", usPrivacyString[3].toString())
                }
            }
        }
        OTLogger.b(
            "IABCCPA_Consent",
            4,
            "IAB CCPA string set with value = " + usPrivacyString,
        )
        // Group update. It reads the subgroup ids saved as OTT_CCPA_CUSTOM_GROUP_IDS and keeps
        // those that have a stored consent status or are valid UI groups. Each kept id, and then
        // the parent category, is passed with consentGiven to i_2.m, and f(false, false) is called
        // last.
        if (updateGroups) {
            val updateContext = data as Context
            var customGroupPreferences = updateContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                0,
            )
            val multiProfilePreferences = updateContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                0,
            )
            if (ComposeUtils.isMultiProfileEnabled(false, multiProfilePreferences)) {
                customGroupPreferences = com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                    updateContext,
                    customGroupPreferences,
                    customGroupPreferences.getString("OT_ACTIVE_PROFILE_ID", ""),
                )
            }
            val ccpaCustomGrpIds = customGroupPreferences.getString("OTT_CCPA_CUSTOM_GROUP_IDS", "")
            var parentGrps: JSONArray?
            if (!a_2.k(ccpaCustomGrpIds)) {
                try {
                    val list2 = JSONArray(ccpaCustomGrpIds!!)
                    val groups = JSONArray()
                    parentGrps = groups
                    for (i in 0 until list2.length()) {
                        val statusContext = data as Context
                        val statusPrefs = statusContext.getSharedPreferences(
                            StringBuilder("com.lansano.otpublishers.headless.preference")
                                .append("OTT_DEFAULT_USER").toString(),
                            0,
                        )
                        val statusPreferences: SharedPreferences = if (ConsentUtils.parseBooleanString(
                                statusContext.getSharedPreferences(
                                    StringBuilder("com.lansano.otpublishers.headless.preference")
                                        .append("OTT_DEFAULT_USER").toString(),
                                    0,
                                ).getString("OT_ENABLE_MULTI_PROFILE", java.lang.Boolean.FALSE.toString())
                            )
                        ) {
                            com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                                statusContext,
                                statusPrefs,
                                statusPrefs.getString("OT_ACTIVE_PROFILE_ID", ""),
                            )
                        } else {
                            statusPrefs
                        }
                        val group = list2.get(i).toString()
                        val tokens = statusPreferences.getString("OTT_CONSENT_STATUS", "")
                        var isContainsAllidOrGrp = false
                        if (tokens != null && !a_2.k(tokens)) {
                            // The stored consent status JSON and the group id are both lowercased
                            // before the has check.
                            val workStringKey = group.lowercase(Locale.ENGLISH)
                            var customGroupsMap: JSONObject? = null
                            try {
                                customGroupsMap = JSONObject(tokens.lowercase(Locale.ENGLISH))
                                isContainsAllidOrGrp = customGroupsMap.has(workStringKey)
                            } catch (err: JSONException) {
                                OTLogger.b(
                                    "OTSPUtils",
                                    4,
                                    "error in json parsing for customGroup Value = $customGroupsMap",
                                )
                            }
                        } else {
                            OTLogger.b("OTSPUtils", 4, "customGroup Value not set.")
                        }
                        if (!isContainsAllidOrGrp) {
                            // Groups without a stored status are kept only if they are valid UI groups.
                            val at = list2.get(i).toString()
                            val value = customGroupPreferences.getString("OT_UI_VALID_GROUP_IDS", "")
                            // A parse failure of the valid-group JSON isn't caught here. The outer
                            // catch discards the whole list, and the update is then logged as
                            // having found no subgroups.
                            if (a_2.k(value) ||
                                !JSONObject(value!!.lowercase(Locale.ENGLISH)).has(at.lowercase(Locale.ENGLISH))
                            ) {
                                continue
                            }
                        }
                        groups.put(list2.get(i).toString())
                    }
                    OTLogger.b(
                        "IABCCPA_Consent",
                        3,
                        "Groups belong to CCPA category : $parentGrps",
                    )
                } catch (exception: JSONException) {
                    ResultAssertions.logWarning("Error while fetching CCPA groups, err : ", exception, "IABCCPA_Consent")
                    parentGrps = null
                }
            } else {
                parentGrps = null
            }
            // When the subgroup list is missing or empty, the update is skipped entirely, so even
            // the parent category isn't updated. A JSONException during the update becomes the
            // logged message, and the method still returns true.
            val message = if (parentGrps != null && parentGrps.length() != 0) {
                try {
                    val groupUpdater = com.lansano.otpublishers.headless.Internal.Helper.i_2(data as Context)
                    for (i in 0 until parentGrps.length()) {
                        groupUpdater.m(parentGrps.get(i).toString(), consentGiven)
                    }
                    groupUpdater.m(ccpaCategoryId, consentGiven)
                    groupUpdater.f(false, false)
                    return true
                } catch (exception: JSONException) {
                    "Could not update the consent for CCPA groups, err : " + exception.message
                }
            } else {
                "Subgroups belong to CCPA category not found"
            }
            OTLogger.b("IABCCPA_Consent", 6, message)
        }
        return true
    }

    /**
     * Kind 10 deletes IABUSPrivacy_String from source, and kind 13 delegates to computeGppString.
     * Any other kind treats source as the list of section ids and builds the header fields into
     * data, with their order in extra.
     */
    fun updateGppString() {
        when (kind) {
            10 -> {
                if ((source as SharedPreferences).contains("IABUSPrivacy_String")) {
                    (source as SharedPreferences).edit().remove("IABUSPrivacy_String").apply()
                    OTLogger.b(
                        "IABCCPA_Consent",
                        4,
                        "CCPA String deleted",
                    )
                }
            }
            13 -> {
                computeGppString()
            }
            else -> {
                // Builds the GPP header fields: Id, Version and the range-encoded section ids.
                val section = HashMap<String, Any?>()
                data = section
                section["Id"] = com.lansano.otpublishers.headless.gpp.c_2.a(3, 6)
                section["Version"] = com.lansano.otpublishers.headless.gpp.c_2.a(1, 6)
                val groupList = source as MutableList<Int>
                // Sorting puts consecutive ids next to each other so they can be split into runs.
                // Example: [8, 2, 6, 7] sorts to [2, 6, 7, 8] and splits into [2] and [6, 7, 8]. A
                // duplicate id starts a new run, because 6 + 1 != 6.
                Collections.sort(groupList)
                val groupIdList = ArrayList<List<Int>>()
                var outerLoopIndex = 0
                var interval: Int
                while (outerLoopIndex < groupList.size) {
                    interval = outerLoopIndex
                    while (interval < groupList.size - 1) {
                        val next = interval + 1
                        if (groupList[interval] + 1 != groupList[next]) {
                            break
                        }
                        interval = next
                    }
                    interval++
                    groupIdList.add(groupList.subList(outerLoopIndex, interval))
                    outerLoopIndex = interval
                }
                // The count of runs comes first. Each run then adds "0" for a single id or "1" for
                // a range, followed by toZeckendorfString of its offset from the previous run's
                // last id; a range also adds the difference between its last and first id.
                // Example: runs [2] and [6, 7, 8] give count 2, then "0" with offset 2, then "1"
                // with offset 4 and difference 2.
                var builder = com.lansano.otpublishers.headless.gpp.c_2.a(groupIdList.size, 12)
                var temp = 0
                for (i in 0 until groupIdList.size) {
                    val sb: StringBuilder
                    val rangeEnd: String
                    if (groupIdList[i].size == 1) {
                        val rangeStart = groupIdList[i][0] - temp
                        temp = groupIdList[i][0]
                        sb = IntHasher.newBuilderWith(builder, "0")
                        rangeEnd = ConsentUtils.toZeckendorfString(rangeStart)
                    } else {
                        val rangeStart = groupIdList[i][0] - temp
                        val firstAdded = groupIdList[i][0]
                        val lastAdded = groupIdList[i][groupIdList[i].size - 1] - firstAdded
                        temp = groupIdList[i][groupIdList[i].size - 1]
                        sb = IntHasher.newBuilderWith(builder, "1")
                        sb.append(ConsentUtils.toZeckendorfString(rangeStart))
                        rangeEnd = ConsentUtils.toZeckendorfString(lastAdded)
                    }
                    builder = sb.append(rangeEnd).toString()
                }
                section["SectionIds"] = builder
                // extra fixes the order in which encodeToBitString joins the fields: Id, Version,
                // SectionIds.
                extra = arrayOf("Id", "Version", "SectionIds")
            }
        }
    }

    /**
     * Builds the full GPP string, but only when OT_GPP_IS_ENABLED is on. It collects ids 2, 6 and
     * 7–12 whose stored section strings pass the checks, builds the header through a kind 14
     * instance and passes its bit string to gpp.a_2.a. It then joins the section strings after the
     * result with "~" and hands the string, the "_"-joined ids and the joinSectionIds result to
     * source's b method. Any exception is logged and nothing is stored.
     */
    private fun computeGppString() {
        try {
            if (!(data as SdkPreferences).sharedPrefs().getBoolean("OT_GPP_IS_ENABLED", false)) {
                OTLogger.b(
                    "OneTrust",
                    5,
                    "Gpp disabled for this region, not computing Gpp string.",
                )
                return
            }
            val logBuilder = StringBuilder("Gpp template applied: ")
            val context = extra as Context
            val sharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                0,
            )
            val defaultUserPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                0,
            )
            val multiProfileDefault = java.lang.Boolean.FALSE
            if (ComposeUtils.isMultiProfileEnabled(multiProfileDefault, defaultUserPreferences)) {
                val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                val profilePreferences = context.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OTT_USER_" +
                        com.lansano.otpublishers.headless.Internal.profile.a_2(context).n(activeProfileId),
                    0,
                )
                sharedPreferences.edit()
                profilePreferences.edit()
            }
            val sdkPreferences = data as SdkPreferences
            val templateType = sdkPreferences.sharedPrefs().getString("OT_TEMPLATE_TYPE", "")
            val templateName = if (a_2.k(templateType)) "" else templateType
            OTLogger.b(
                "GPPStringHandler",
                3,
                logBuilder.append(
                    if (sdkPreferences.sharedPrefs().getBoolean("OT_USE_GPP_USNATIONAL", false)) "USNATIONAL" else templateName
                ).toString(),
            )
            val sectionIdsList = ArrayList<Int>()
            // Only IABGPP_2_String decides whether section 2 is listed. IABTCF_TCString is used
            // for the section's content only if the re-read value fails the a_2.k check.
            val storedTcf = PreferenceManager.getDefaultSharedPreferences(extra as Context).getString("IABGPP_2_String", "")
            var tcfString: String?
            if (!a_2.k(if (a_2.k(storedTcf)) "" else storedTcf)) {
                sectionIdsList.add(2)
                val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(extra as Context)
                tcfString = defaultPreferences.getString("IABGPP_2_String", "")
                if (a_2.k(tcfString)) {
                    tcfString = defaultPreferences.getString("IABTCF_TCString", "")
                }
                if (a_2.k(tcfString)) {
                    tcfString = ""
                }
            } else {
                tcfString = ""
            }

            var usPrivacyString: String?
            if (hasValidCcpaString()) {
                sectionIdsList.add(6)
                val ccpaContext = extra as Context
                val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(ccpaContext)
                val ccpaPref = ccpaContext.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                    0,
                )
                if (ComposeUtils.isMultiProfileEnabled(
                        multiProfileDefault,
                        ccpaContext.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER",
                            0,
                        ),
                    )
                ) {
                    val activeProfileId = ccpaPref.getString("OT_ACTIVE_PROFILE_ID", "")
                    val profilePreferencesName = "com.lansano.otpublishers.headless.preference.OTT_USER_" +
                        com.lansano.otpublishers.headless.Internal.profile.a_2(ccpaContext).n(activeProfileId)
                    val profilePreferences = ccpaContext.getSharedPreferences(profilePreferencesName, 0)
                    ccpaPref.edit()
                    profilePreferences.edit()
                }
                usPrivacyString = defaultPreferences.getString("IABGPP_6_String", "")
                if (a_2.k(usPrivacyString)) {
                    usPrivacyString = defaultPreferences.getString("IABUSPrivacy_String", "")
                }
                if (a_2.k(usPrivacyString)) {
                    usPrivacyString = ""
                }
            } else {
                usPrivacyString = ""
            }

            // Each addSectionId call adds its id only for an accepted string, so the list is built
            // in the order 2, 6, 7, 8, 9, 10, 12, 11 for whichever sections exist. The header
            // constructor then sorts it.
            val usNatStringList = addSectionId(PreferenceManager.getDefaultSharedPreferences(extra as Context).getString("IABGPP_7_String", ""), sectionIdsList, 7)
            val usCAStringList = addSectionId(PreferenceManager.getDefaultSharedPreferences(extra as Context).getString("IABGPP_8_String", ""), sectionIdsList, 8)
            val usVAStringList = addSectionId(PreferenceManager.getDefaultSharedPreferences(extra as Context).getString("IABGPP_9_String", ""), sectionIdsList, 9)
            val usCOStringList = addSectionId(PreferenceManager.getDefaultSharedPreferences(extra as Context).getString("IABGPP_10_String", ""), sectionIdsList, 10)
            val usUTStringList = addSectionId(PreferenceManager.getDefaultSharedPreferences(extra as Context).getString("IABGPP_12_String", ""), sectionIdsList, 12)
            val usCTStringList = addSectionId(PreferenceManager.getDefaultSharedPreferences(extra as Context).getString("IABGPP_11_String", ""), sectionIdsList, 11)

            // With no section found, no header is built and nothing is stored.
            if (sectionIdsList.isEmpty()) {
                OTLogger.b("OneTrust", 6, "createGppString: Cannot create gpp string as no sections found")
                return
            }
            // Constructing the kind 14 instance sorts sectionIdsList in place, so the joins below
            // see ascending ids. Example: stored sections 6 and 2 give "2_6".
            val declaredFieldsList = ConsentHandler(sectionIdsList)
            val declaredFields = declaredFieldsList.data as HashMap<*, *>
            val fields = declaredFieldsList.extra as Array<String>
            val encodedString = com.lansano.otpublishers.headless.gpp.a_2.a(encodeToBitString(declaredFields, fields))

            if (!a_2.k(encodedString)) {
                // Header first, then each section string separated by '~'.
                var gppString: String = joinWithTilde(tcfString, encodedString)
                // Sections are appended in ascending id order: 2, 6, 7, 8, 9, 10, 11, 12. This
                // matches the sorted ids in the header. Example: sections 2 and 8 give
                // header~section2~section8.
                gppString = joinWithTilde(usPrivacyString, gppString)
                gppString = joinWithTilde(usNatStringList, gppString)
                gppString = joinWithTilde(usCAStringList, gppString)
                gppString = joinWithTilde(usVAStringList, gppString)
                gppString = joinWithTilde(usCOStringList, gppString)
                gppString = joinWithTilde(usCTStringList, gppString)
                gppString = joinWithTilde(usUTStringList, gppString)

                val sectionIdsBuilder = StringBuilder("")
                for (i in 0 until sectionIdsList.size) {
                    val sectionId = sectionIdsList[i].toString()
                    if (sectionIdsBuilder.toString() != "") {
                        sectionIdsBuilder.append("_")
                    }
                    sectionIdsBuilder.append(sectionId)
                }
                val sectionIdString = sectionIdsBuilder.toString()
                val templateNames = joinSectionIds(sectionIdsList)

                (source as com.lansano.otpublishers.headless.gpp.b_2).b(gppString, sectionIdString, templateNames)
            }
        } catch (e: Exception) {
            OTLogger.b("OneTrust", 6, "createGppString failed: $e")
        }
    }

    /**
     * Reads OT_CCPA_CATEGORY_ID from the active profile's preferences when
     * PrefUtils.hasProfileSupport says so, otherwise from the default user file. Returns "" when
     * unset. data must hold a Context, as it does for kind 10.
     */
    fun getCcpaCategoryId(): String? {
        val activeContext: Context = data as Context
        val prefs = activeContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            0,
        )
        val sharedPreferences: SharedPreferences = if (PrefUtils.hasProfileSupport(activeContext)) {
            com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                activeContext,
                prefs,
                prefs.getString("OT_ACTIVE_PROFILE_ID", ""),
            )
        } else {
            prefs
        }
        return sharedPreferences.getString("OT_CCPA_CATEGORY_ID", "")
    }

    /**
     * Returns the "_"-joined section ids that match the current template, ignoring case: 2 when
     * ArticleFilterLog.isSupported accepts the SDK template type, 6 when computeCCPA is on, 7 for
     * USNATIONAL, 8 for CPRA or CCPA, 9 for CDPA, 10 for COLORADO, 11 for UCPA and 12 for CTDPA.
     * Example: ids [6, 8] with computeCCPA on and a CPRA template give "6_8".
     */
    fun joinSectionIds(sectionIdsList: ArrayList<Int>): String {
        val sectionIdsBuilder = StringBuilder("")
        var templateType = (data as SdkPreferences).sharedPrefs().getString("OT_TEMPLATE_TYPE", "")
        if (a_2.k(templateType)) {
            templateType = ""
        }
        val computeCCPA = (data as SdkPreferences).sharedPrefs().getBoolean("OT_COMPUTE_CCPA_REGION", false)

        // Template type of the active profile; USNATIONAL when the national GPP flag is set.
        fun activeTemplateType(): String? {
            val context = extra as Context
            val prefs = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                0,
            )
            val activePreferences: SharedPreferences = if (PrefUtils.hasProfileSupport(context)) {
                com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                    context,
                    prefs,
                    prefs.getString("OT_ACTIVE_PROFILE_ID", ""),
                )
            } else {
                prefs
            }
            var gppTemplateTypeKey = activePreferences.getString("OT_TEMPLATE_TYPE", "")
            if (a_2.k(gppTemplateTypeKey)) {
                gppTemplateTypeKey = ""
            }
            if (activePreferences.getBoolean("OT_USE_GPP_USNATIONAL", false)) {
                gppTemplateTypeKey = "USNATIONAL"
            }
            return gppTemplateTypeKey
        }

        for (i in 0 until sectionIdsList.size) {
            val sectionId = sectionIdsList[i].toString()
            // Section 2 uses the template type from the SDK preferences, while the other ids use
            // the active profile's type through activeTemplateType. Section 2 is appended without
            // a separator; after sorting it is the smallest id, so it comes first.
            if (sectionId == 2.toString() && ArticleFilterLog.isSupported(templateType)) {
                sectionIdsBuilder.append(sectionId)
            }
            appendSectionIfMatch(sectionId, 6, computeCCPA, sectionIdsBuilder)
            appendSectionIfMatch(sectionId, 7, "USNATIONAL".equals(activeTemplateType(), ignoreCase = true), sectionIdsBuilder)
            val isCaliforniaTemplate = if (!"CPRA".equals(activeTemplateType(), ignoreCase = true)) {
                "CCPA".equals(activeTemplateType(), ignoreCase = true)
            } else {
                true
            }
            appendSectionIfMatch(sectionId, 8, isCaliforniaTemplate, sectionIdsBuilder)
            appendSectionIfMatch(sectionId, 9, "CDPA".equals(activeTemplateType(), ignoreCase = true), sectionIdsBuilder)
            appendSectionIfMatch(sectionId, 10, "COLORADO".equals(activeTemplateType(), ignoreCase = true), sectionIdsBuilder)
            appendSectionIfMatch(sectionId, 11, "UCPA".equals(activeTemplateType(), ignoreCase = true), sectionIdsBuilder)
            appendSectionIfMatch(sectionId, 12, "CTDPA".equals(activeTemplateType(), ignoreCase = true), sectionIdsBuilder)
        }
        return sectionIdsBuilder.toString()
    }

    /**
     * Returns a new object parsed from OT_GPP_DATA_BACKUP in the SDK preferences. Returns an empty
     * object when the stored text fails the a_2.k check or doesn't parse. Changing the result
     * doesn't touch storage until a caller saves it.
     */
    fun getGppBackupData(): JSONObject {
        val gppBackupDataString =
            (data as SdkPreferences).sharedPrefs().getString("OT_GPP_DATA_BACKUP", "")
        if (!a_2.k(gppBackupDataString)) {
            try {
                return JSONObject(gppBackupDataString!!)
            } catch (e: JSONException) {
                ConsentUtils.logJsonError("getGppBackUpData: ", e, "GPPStringHandler", 6)
            }
        }
        return JSONObject()
    }

    /**
     * Only the expiration in extra is required; null data or source pass through to AuthToken. A
     * missing expiration makes check() throw IllegalStateException with "Missing required
     * properties: tokenExpirationTimestamp".
     */
    fun buildAuthToken(): id.AuthToken {
        val missing =
            if ((extra as Long?) == null) " tokenExpirationTimestamp" else ""
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return id.AuthToken(
            data as String?,
            extra as Long?,
            source as id.TokenFactory?,
        )
    }

    /**
     * All three fields are required, and the message lists every missing one. Example: with only
     * source set, the message is "Missing required properties: name code".
     */
    fun buildSymbol(): SignalRecord {
        var missing = if ((data as String?) == null) " name" else ""
        if ((extra as String?) == null) {
            missing = missing + " code"
        }
        if ((source as Long?) == null) {
            missing = IntHasher.concat(missing, " address")
        }
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return SignalRecord(
            data as String?,
            extra as String?,
            source as Long?,
        )
    }

    /**
     * Requires name, importance and frames. As in buildSymbol, all missing names are collected
     * before check() throws IllegalStateException.
     */
    fun buildThread(): ThreadRecord {
        var missing = if ((data as String?) == null) " name" else ""
        if ((extra as Int?) == null) {
            missing = missing + " importance"
        }
        if ((source as List<*>?) == null) {
            missing = IntHasher.concat(missing, " frames")
        }
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return ThreadRecord(
            data as String?,
            extra as Int?,
            source as List<*>?,
        )
    }

    /**
     * Removes IABUSPrivacy_String in both branches. With GPP on in the active store it is removed
     * from the default shared preferences, otherwise from source; for kind 10 both are the same
     * default shared preferences.
     */
    fun clearCcpaStringIfGppOff() {
        val context = data as Context
        val prefs = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            0,
        )
        val activePreferences: SharedPreferences = if (PrefUtils.hasProfileSupport(context)) {
            com.lansano.otpublishers.headless.Internal.Preferences.b_2(
                context,
                prefs,
                prefs.getString("OT_ACTIVE_PROFILE_ID", ""),
            )
        } else {
            prefs
        }
        com.lansano.otpublishers.headless.gpp.b_2(context)
        if (activePreferences.getBoolean("OT_GPP_IS_ENABLED", false)) {
            val ruCookieUti =
                PreferenceManager.getDefaultSharedPreferences(data as Context)
            if (ruCookieUti.contains("IABUSPrivacy_String")) {
                ruCookieUti.edit().remove("IABUSPrivacy_String").apply()
            }
        } else {
            (source as SharedPreferences).edit().remove("IABUSPrivacy_String").apply()
        }
    }

    /**
     * Prefers IABGPP_6_String and falls back to IABUSPrivacy_String, both from the default shared
     * preferences. Returns true only for a value that passes the a_2.k check and isn't the "1---"
     * placeholder.
     */
    fun hasValidCcpaString(): Boolean {
        val context = extra as Context
        val ruCookieUti =
            PreferenceManager.getDefaultSharedPreferences(context)
        val sharedPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
            0,
        )
        val isMultiProfile = PrefUtils.hasProfileSupport(context)
        var tempCCPAString: String? = ""
        if (isMultiProfile) {
            val activeProfileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            val profilePreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OTT_USER_" +
                    com.lansano.otpublishers.headless.Internal.profile.a_2(context).n(activeProfileId),
                0,
            )
            com.lansano.otpublishers.headless.Internal.Preferences.a_2(sharedPreferences, profilePreferences)
        }
        var ccpaString = ruCookieUti.getString("IABGPP_6_String", "")
        if (a_2.k(ccpaString)) {
            ccpaString = ruCookieUti.getString("IABUSPrivacy_String", "")
        }
        if (!a_2.k(ccpaString)) {
            tempCCPAString = ccpaString
        }
        return !a_2.k(tempCCPAString) && tempCCPAString != "1---"
    }

    companion object {
        /**
         * The source number is stored as decimal text, and instance is added only for a non-empty
         * instance id. Build and display versions are stored as given, even when null.
         */
        fun buildMetadataMap(appInfo: CrashlyticsAppInfo): HashMap<String, String?> {
            val hashMap = HashMap<String, String?>()
            hashMap["build_version"] = appInfo.buildVersion
            hashMap["display_version"] = appInfo.displayVersion
            hashMap["source"] = Integer.toString(appInfo.source)
            val str = appInfo.instanceId
            if (!TextUtils.isEmpty(str)) {
                hashMap["instance"] = str
            }
            return hashMap
        }

        /**
         * Puts "~" and userData after gppString unless a_2.k holds for userData. Example: ("abc",
         * "HDR") gives "HDR~abc". Repeated calls therefore add sections after the header in call
         * order.
         */
        fun joinWithTilde(userData: String?, gppString: String): String {
            return if (!a_2.k(userData)) {
                ResultAssertions.joinParts(gppString, "~", userData)
            } else {
                gppString
            }
        }

        /**
         * Side effect: adds value to the list and returns the string only when it passes the a_2.k
         * check. Otherwise it returns "" and leaves the list unchanged.
         */
        fun addSectionId(userData: String?, sectionIdsList: ArrayList<Int>, value: Int): String? {
            return if (!a_2.k(userData)) {
                sectionIdsList.add(value)
                userData
            } else {
                ""
            }
        }

        /**
         * Joins field values in the order of fields. A field missing from the map is logged under
         * GPPHeader and skipped. Values must be Strings, or the cast throws.
         */
        fun encodeToBitString(declaredFields: HashMap<*, *>, fields: Array<String>): String {
            val sb = StringBuilder()
            for (field in fields) {
                if (declaredFields.containsKey(field)) {
                    sb.append(declaredFields[field] as String?)
                } else {
                    PrefUtils.logMessage(6, "encodeToBitString: field not found ", field, "GPPHeader")
                }
            }
            return sb.toString()
        }

        /**
         * Appends sectionId only when it equals id and shouldAppend is true. A "_" goes in front
         * whenever the builder's current text fails the a_2.k check.
         */
        fun appendSectionIfMatch(
            sectionId: String,
            id: Int,
            shouldAppend: Boolean,
            sectionIdsBuilder: StringBuilder,
        ) {
            if (sectionId == id.toString() && shouldAppend) {
                if (!a_2.k(sectionIdsBuilder.toString())) {
                    sectionIdsBuilder.append("_")
                }
                sectionIdsBuilder.append(sectionId)
            }
        }

        /**
         * An option counts as changed only when the purpose's userConsentStatus and
         * transactionType are both ACTIVE and the option's status differs from its
         * transactionType. The purpose then becomes CHANGE_PREFERENCES, and an
         * OptionId/TransactionType entry is added to optionJArray. Otherwise, an ACTIVE purpose
         * not already marked CHANGE_PREFERENCES is set to CONFIRMED, and an OPT_IN option's id
         * joins customOptionJArray. A null option is tolerated only while the purpose isn't
         * ACTIVE.
         */
        fun updateTransactionState(
            localPurposeObj: JSONObject,
            purposeValue: JSONObject,
            optionJArray: JSONArray,
            customOptionJArray: JSONArray,
            customPreferenceObj: JSONObject,
            purposeOptionObj: JSONObject?,
        ) {
            val isActive = localPurposeObj.optString("userConsentStatus") == "ACTIVE"
            val notOptOut = "OPT_OUT"
            if (isActive && localPurposeObj.optString("transactionType") == "OPT_OUT" ||
                localPurposeObj.optString("userConsentStatus") != "ACTIVE" ||
                localPurposeObj.optString("transactionType") != "ACTIVE" ||
                purposeOptionObj!!.optString("userConsentStatus") == purposeOptionObj.optString("transactionType")
            ) {
                if (localPurposeObj.optString("userConsentStatus") == "ACTIVE" &&
                    purposeValue.getString("TransactionType") != "CHANGE_PREFERENCES"
                ) {
                    purposeValue.put("TransactionType", "CONFIRMED")
                    if (purposeOptionObj!!.getString("userConsentStatus") == "OPT_IN") {
                        customOptionJArray.put(purposeOptionObj.optString("id"))
                    }
                }
                return
            }
            // Once set, CHANGE_PREFERENCES stays, because the CONFIRMED branch above skips
            // purposes already marked this way. Example: option status OPT_OUT with
            // transactionType OPT_IN adds an entry with TransactionType OPT_OUT.
            purposeValue.put("TransactionType", "CHANGE_PREFERENCES")
            customPreferenceObj.put("OptionId", purposeOptionObj.optString("id"))
            customPreferenceObj.put(
                "TransactionType",
                if (purposeOptionObj.optString("userConsentStatus") == "OPT_IN") "OPT_IN" else notOptOut,
            )
            optionJArray.put(customPreferenceObj)
        }

        /**
         * Handles each saved topic whose purposeId equals updateTopic. With the purpose
         * ACTIVE/OPT_OUT and the topic opted in by status or transaction type, only TopicId is
         * added and the purpose becomes CONFIRMED. With the purpose ACTIVE/ACTIVE and the topic's
         * status differing from its transactionType, TopicId plus OPT_IN or OPT_OUT is added and
         * the purpose becomes CHANGE_PREFERENCES. The purpose's transactionType is the same for
         * all its topics, so only one of the two outcomes can happen per purpose.
         */
        fun buildTopicPreferences(
            ucpTopicValue: JSONObject,
            purposeValue: JSONObject,
            purposeJObject: JSONObject,
            updateTopic: String,
            topicsJArray: JSONArray,
        ) {
            for (j1 in 0 until ucpTopicValue.length()) {
                val topicPreferenceObj = JSONObject()

                // Each entry's purposeTopicId is used as the key for a second lookup. An id that
                // matches no key makes the !! below throw NullPointerException.
                val topicKey = ucpTopicValue.getJSONObject(ucpTopicValue.names()!!.get(j1).toString()).optString("purposeTopicId")
                val topicJObject = ucpTopicValue.optJSONObject(topicKey)
                val topicId = topicJObject!!.optString("id")

                // If topic belong to current purpose
                if (topicJObject.optString("purposeId") == updateTopic) {
                    if ((purposeJObject.optString("userConsentStatus") == "ACTIVE" && purposeJObject.optString("transactionType") == "OPT_OUT" && topicJObject.optString("transactionType") == "OPT_IN") ||
                        (purposeJObject.optString("userConsentStatus") == "ACTIVE" && purposeJObject.optString("transactionType") == "OPT_OUT" && topicJObject.optString("userConsentStatus") == "OPT_IN")) {

                        // Purpose opted out while the topic is opted in
                        topicPreferenceObj.put("TopicId", topicId)
                        purposeValue.put("TransactionType", "CONFIRMED")

                    } else if (purposeJObject.optString("userConsentStatus") == "ACTIVE" && purposeJObject.optString("transactionType") == "ACTIVE" && topicJObject.optString("userConsentStatus") == "OPT_IN") {

                        // Active purpose, topic opted in
                        if (topicJObject.optString("userConsentStatus") != topicJObject.optString("transactionType")) {
                            topicPreferenceObj.put("TopicId", topicId)
                            topicPreferenceObj.put("TransactionType", "OPT_IN")
                            purposeValue.put("TransactionType", "CHANGE_PREFERENCES")
                        }

                    } else if (purposeJObject.optString("userConsentStatus") == "ACTIVE" && purposeJObject.optString("transactionType") == "ACTIVE" && topicJObject.optString("userConsentStatus") == "OPT_OUT" && topicJObject.optString("userConsentStatus") != topicJObject.optString("transactionType")) {

                        // Active purpose, topic opted out
                        topicPreferenceObj.put("TopicId", topicId)
                        topicPreferenceObj.put("TransactionType", "OPT_OUT")
                        purposeValue.put("TransactionType", "CHANGE_PREFERENCES")
                    }
                    // Topics that match no case leave an empty object, which is not added.
                    // Preferences is always set, even to an empty array.
                    if (topicPreferenceObj.toString() != "{}") topicsJArray.put(topicPreferenceObj)
                }
            }
            purposeValue.put("Preferences", topicsJArray)
        }

        /**
         * Fills the header map of a kind 3 request. Values that are null here, such as app id,
         * device model, OS versions or installation id, are left out by putHeaderIfNotNull. Must
         * run before executeGetRequest, which sends only the headers already in source.
         */
        fun addCrashlyticsHeaders(
            request: ConsentHandler,
            appData: CrashlyticsAppInfo,
        ) {
            putHeaderIfNotNull(
                request,
                "X-CRASHLYTICS-GOOGLE-APP-ID",
                appData.googleAppId,
            )
            putHeaderIfNotNull(
                request,
                "X-CRASHLYTICS-API-CLIENT-TYPE",
                "android",
            )
            putHeaderIfNotNull(
                request,
                "X-CRASHLYTICS-API-CLIENT-VERSION",
                "19.0.2",
            )
            putHeaderIfNotNull(request, "Accept", "application/json")
            putHeaderIfNotNull(
                request,
                "X-CRASHLYTICS-DEVICE-MODEL",
                appData.deviceModel,
            )
            putHeaderIfNotNull(
                request,
                "X-CRASHLYTICS-OS-BUILD-VERSION",
                appData.osBuildVersion,
            )
            putHeaderIfNotNull(
                request,
                "X-CRASHLYTICS-OS-DISPLAY-VERSION",
                appData.osDisplayVersion,
            )
            putHeaderIfNotNull(
                request,
                "X-CRASHLYTICS-INSTALLATION-ID",
                (appData.installationIdProvider as LinkMapper).installationIds().installationId,
            )
        }

        /**
         * A second call with the same key replaces the earlier value. A null value leaves any
         * earlier value in place.
         */
        fun putHeaderIfNotNull(
            request: ConsentHandler,
            headerKey: String,
            headerValue: String?,
        ) {
            if (headerValue != null) {
                (request.source as MutableMap<String, String?>)[headerKey] =
                    headerValue
            }
        }

        /**
         * Encodes each value with URLEncoder as UTF-8; keys are used as given and null values
         * become empty. Pairs are joined with "&" in the map's iteration order. The parameters
         * follow "?" for a URL without one, or "&" for one that already has a query, with no extra
         * "&" when the URL already ends with it. Example: base U with {a=1, b="x y"} gives
         * U?a=1&b=x+y. The map must hold at least one entry, because the first one is taken
         * without a hasNext check.
         */
        fun buildUrlWithParams(url: String, queryParams: Map<String, String?>): String {
            val sb = StringBuilder()
            val iterator = queryParams.entries.iterator()
            val first = iterator.next()
            val firstValue = first.value
            sb.append(first.key)
            sb.append("=")
            sb.append(if (firstValue != null) URLEncoder.encode(firstValue, "UTF-8") else "")
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val value = entry.value
                sb.append("&")
                sb.append(entry.key)
                sb.append("=")
                sb.append(if (value != null) URLEncoder.encode(value, "UTF-8") else "")
            }
            val builtParams = sb.toString()
            if (builtParams.isEmpty()) return url
            // A URL that already has a query keeps its parameters first. Example: U?k=v gives
            // U?k=v&a=1&b=x+y.
            if (url.contains("?")) {
                return IntHasher.concat(
                    url,
                    if (!url.endsWith("&")) "&" + builtParams else builtParams,
                )
            }
            return ResultAssertions.joinParts(
                url,
                "?",
                builtParams,
            )
        }
    }
}
