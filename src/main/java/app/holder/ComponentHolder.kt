/*
 * Bundles many unrelated callback roles into one object whose behaviour depends on two fields, an
 * integer kind and an untyped target, both set by the chosen constructor. Each interface method
 * casts target to the type it needs, so an instance only works for the roles that match what it
 * was built with; a mismatch fails with a ClassCastException. A few methods (then, notifyListener,
 * build, toString) also branch on kind, while the rest ignore it. registerHandler is the only
 * method that replaces target after construction.
 */
package app.holder

import android.content.ContentResolver
import android.content.res.AssetManager
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import app.accessibility.ViewCommand
import app.api.ApiClient
import app.api.ApiRequest
import app.api.RemoteCallback
import app.api.RemoteCallbackProxy
import app.binder.BinderProxy
import app.breadcrumbs.BreadcrumbSource
import app.callbacks.PairCallback
import app.backnav.SimpleBackPressCallback
import app.common.HolderDelegate
import app.concurrent.TaskUtils
import app.construction.ObjectFactory
import app.coroutines.Coroutines
import app.encoding.DataEncoder
import app.encoding.EncodeOptions
import app.events.EventHandler
import app.feedback.FeedbackBar
import app.fetch.AssetFetcher
import app.fetch.ContentFetcher
import app.fetch.DataFetcher
import app.fragment.FragmentCallback
import app.fragment.HostFragment
import app.hooks.Hook
import app.lifecycle.DeferredLifecycle
import app.lifecycle.LifecycleDelegate
import app.lifecycle.Lifecycles
import app.loaders.NestedLoader
import app.locations.LocationObserver
import app.locations.LocationSubscriber
import app.menu.MenuCallback
import app.menu.MenuModel
import app.navbar.NavigationBar
import app.navigation.TabReselectAction
import app.navigation.TabReselectListener
import app.ops.OperationCallback
import app.ops.PendingOperation
import app.pool.ArrayPool
import app.remote.ListenerNotifier
import app.remote.RemoteCall
import app.service.ServiceClient
import app.service.ServiceProxy
import app.store.HolderStore
import app.tasks.CanceledListener
import app.tasks.SuccessContinuation
import app.tasks.Task
import app.tasks.TaskContinuation
import app.tasks.TaskSource
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.firebase.components.ComponentDiscoveryService
import com.google.gson.JsonIOException
import com.onesignal.location.internal.controller.impl.f_2
import com.lansano.otpublishers.headless.UI.TVUI.datautils.d_2
import digital.riag.appsolution.MainActivity
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.LinkedList
import java.util.Objects

class ComponentHolder : LoaderFactory, ByteConverter, UriFetcherFactory, DataEncoder, AssetFetcherFactory,
    FragmentCallback, RemoteCall, TaskContinuation, ListenerNotifier, SuccessContinuation, ViewCommand, Hook,
    MenuCallback, BreadcrumbSource, CanceledListener, ObjectFactory {

    /**
     * Selects the branch in then, notifyListener, build and toString; the one-argument
     * constructors fix it (3, 15, 18, 21, 22, 27).
     */
    @JvmField
    var kind: Int = 0

    /**
     * Every method casts this to its own expected type, so its runtime type decides which methods
     * can be called.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Parcelable?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only kind 11 does anything: it copies the task's Location result, or its exception, into the
     * TaskSource held in target; other kinds return null and leave the task untouched.
     */
    override fun then(task: Task): Any? {
        when (kind) {
            11 -> {
                val source = target as TaskSource
                if (task.isSuccessful()) {
                    source.trySetResult(task.getResult() as Location)
                } else {
                    // A failed task must carry an exception; a null one throws here instead of
                    // completing the source.
                    val exception = Objects.requireNonNull(task.getException())
                    source.setException(exception)
                }
                return null
            }
            else -> return null
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Rejects null before target is assigned, so a kind-15 holder always has a callback.
     */
    constructor(callback: OperationCallback?) {
        kind = 15
        if (callback == null) {
            throw NullPointerException("null reference")
        }
        target = callback
    }

    /**
     * Ignores the incoming value and returns an already-completed task holding true.
     */
    override fun then(value: Any?): Task {
        value as Void?
        return TaskUtils.completed(true)
    }

    constructor(adapter: d_2?) {
        kind = 22
        target = adapter
    }

    /**
     * The HolderStore receives this holder after kind is already 3.
     */
    constructor(ignored: Any?) {
        kind = 3
        target = HolderStore(this)
    }

    constructor(field: Field?) {
        kind = 27
        Objects.requireNonNull(field)
        target = field
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 8 and 23 start without a target.
        when (kind) {
            // The single nullable argument selects the one-argument Any? constructor, so the
            // nested holder is kind 3 with its own HolderStore.
            6 -> target = ComponentHolder(null as Any?)
            8, 23 -> {}
            else -> target = HolderDelegate(this, 7)
        }
    }

    /**
     * Kind 21 with a Class object as target.
     */
    constructor() : this(ComponentDiscoveryService::class.java, 21)

    constructor(group: MaterialButtonToggleGroup) : this(group, 18)

    /**
     * Requires target to be a ContentResolver.
     */
    override fun buildFetcher(uri: Uri): DataFetcher {
        return ContentFetcher(target as ContentResolver, uri, 1)
    }

    /**
     * Matches convert, which yields an InputStream.
     */
    override fun dataClass(): Class<*> {
        return InputStream::class.java
    }

    /**
     * Sends the request to the remote service and completes the task without waiting for any
     * reply.
     */
    override fun execute(client: ApiClient, completion: Any) {
        val serviceClient = client as ServiceClient
        val taskSource = completion as TaskSource
        val proxy: BinderProxy = serviceClient.service() as ServiceProxy
        val request = target as ApiRequest?
        val parcel = Parcel.obtain()
        // The interface token goes first so the receiving side can check the descriptor before
        // reading the payload.
        parcel.writeInterfaceToken(proxy.descriptor)
        // A 0 flag tells the receiver no request follows; 1 is followed by the parceled request.
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is the Binder one-way flag, so no reply parcel is passed; if transact throws,
            // the parcel is still recycled but the task is never completed.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        taskSource.setResult(null)
    }

    /**
     * Dismisses the view immediately if the behaviour in target allows it, returning whether it
     * did.
     */
    override fun perform(view: View): Boolean {
        val canDismiss = (target as SwipeDismissBehavior<*>).canSwipeDismissView(view)
        if (canDismiss) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = (target as SwipeDismissBehavior<*>).swipeDirection
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = (target as SwipeDismissBehavior<*>).listener
            // The listener may be absent; the view is still offset and made transparent and true
            // is returned.
            listener?.hideView(view)
            return true
        }
        return false
    }

    override fun registerHandler(handler: EventHandler) {
        // Overwrites target regardless of kind, so methods expecting another target type stop
        // working afterwards.
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): AssetFetcher {
        return AssetFetcher(manager, path, 1)
    }

    /**
     * Kind 12 only checks that the listener is a LocationObserver and notifies nothing; every
     * other kind pushes the Location in target to the subscriber.
     */
    override fun notifyListener(listener: Any) {
        when (kind) {
            12 -> {
                listener as LocationObserver
                return
            }
            else -> {
                val subscriber = listener as LocationSubscriber
                val location = target as Location
                (subscriber as f_2).onLocationChanged(location)
                return
            }
        }
    }

    /**
     * Kinds 0, 2 and 5 build loaders from target or this; any other kind wraps target, which must
     * then be a ComponentHolder (as the kind-6 constructor provides).
     */
    override fun build(registry: LoaderRegistry): Loader {
        return when (kind) {
            0 -> AssetLoader(target as AssetManager, this)
            2 -> DelegateLoader(target as HolderDelegate, 1)
            5 -> ByteArrayLoader(this)
            else -> NestedLoader(target as ComponentHolder)
        }
    }

    /**
     * Installs the delegate first so that each queued operation runs against it, in list order,
     * before the queue is cleared and pending is reset, so no operation is replayed twice.
     */
    fun reset(delegate: LifecycleDelegate) {
        (target as DeferredLifecycle).delegate = delegate
        for (operation in (target as DeferredLifecycle).operations as LinkedList<PendingOperation>) {
            (target as DeferredLifecycle).delegate.apply { operation.execute() }
        }
        (target as DeferredLifecycle).operations.clear()
        (target as DeferredLifecycle).pending = null
    }

    override fun convert(bytes: ByteArray): Any {
        return ByteArrayInputStream(bytes)
    }

    /**
     * Builds an empty EnumMap from a parameterized type whose first argument is a class, e.g.
     * EnumMap<Color, String> uses Color; a raw type or a non-class key throws JsonIOException.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + (target as Type).toString())
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + (target as Type).toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumMap<Nothing, Any?>(keyType as Class<Nothing>)
    }

    /**
     * Intentionally does nothing.
     */
    override fun teardown() {}

    /**
     * Copies the stream to the file through a 64 KiB pooled buffer and returns true only if every
     * read, write and the close succeeded; an IOException is logged and yields false.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val buffer = (target as ArrayPool).acquire(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Closes the stream when an earlier step failed; the buffer is returned to the pool on
            // every path.
            if (output != null) {
                try {
                    output.close()
                } catch (e: IOException) {
                }
            }
            (target as ArrayPool).release(buffer)
        }
        return success
    }

    /**
     * Reselecting the current item launches the reselect action and consumes the event; any other
     * selection updates the activity and returns false.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val reselectedListener = (target as NavigationBar).reselectedListener
        if (reselectedListener != null && item.itemId == (target as NavigationBar).selectedItemId) {
            val listener = (target as NavigationBar).reselectedListener as TabReselectListener
            val activity = listener.activity
            val index = MainActivity.indexOfMenuItem(item.itemId)
            Coroutines.launchDefault(Lifecycles.scopeOf(activity), null, 0, TabReselectAction(index, null), 3)
            return true
        }
        val selectedListener = (target as NavigationBar).selectedListener
        if (selectedListener != null) {
            val callback = selectedListener as PairCallback
            val activity = callback.first as MainActivity
            val backToFirstTabDispatcher = callback.second as SimpleBackPressCallback
            val items = activity.bottomNavigationItems
            // The search view is shown only on the tab whose key is "shoppinglist".
            if (items[MainActivity.indexOfMenuItem(item.itemId)].key == "shoppinglist") {
                activity.binding().searchView.visibility = View.VISIBLE
            } else {
                activity.binding().searchView.visibility = View.GONE
            }
            activity.invalidateOptionsMenu()
            val index = MainActivity.indexOfMenuItem(item.itemId)
            // The back-press callback is active on every tab except the first, so back returns to
            // tab 0.
            backToFirstTabDispatcher.setEnabled(index != 0)
            activity.applyTabState(index)
            activity.binding().pager.selectPage(index, false)
            activity.showTab(index)
        }
        return false
    }

    /**
     * Sends a one-way transaction with code 2 on the callback's binder; a RemoteException is
     * dropped and the cancel goes unreported.
     */
    override fun onCanceled() {
        val callback = target as RemoteCallback
        try {
            val proxy: BinderProxy = callback as RemoteCallbackProxy
            val parcel = proxy.obtainData()
            try {
                proxy.remote.transact(2, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
        }
    }

    /**
     * Hides the view only while it is still attached, but always dismisses the feedback bar.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as FeedbackBar).dismiss(0)
    }

    override fun onMenuModeChange(menu: MenuModel) {}

    /**
     * Kind 7 adds the fragment in target, kind 27 prints the wrapped Field, other kinds use the
     * default.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> super.toString() + "{fragment=" + (target as HostFragment?) + "}"
            27 -> (target as Field).toString()
            else -> super.toString()
        }
    }
}
