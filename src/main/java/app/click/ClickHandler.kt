/*
 * Routes a view click to one of several actions picked by an integer kind fixed at construction,
 * with target and payload cast to the types that kind expects. Most branches hand off to the
 * target: a host event, a dialog, a radio-style switch group, a consent update over a list of
 * items, or a callback given a category's value. Kind 11 builds a reCAPTCHA client, queues a
 * site-verify request and attaches success and failure listeners to the resulting task. Any kind
 * with no branch of its own opens a store's link.
 */
package app.click

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.client.Checks
import app.client.ClientBuilder
import app.common.LinkUtils
import app.common.SiteVerifyCallback
import app.connect.ConnectData
import app.connect.callback.ConnectFailureHandler
import app.connect.callback.ConnectSuccessHandler
import app.connect.callback.FunctionObserver
import app.dialogs.DialogLauncher
import app.mapping.ResultMapper
import app.recaptcha.RecaptchaClient
import app.recaptcha.RecaptchaConfig
import app.recaptcha.RecaptchaResult
import app.store.Store
import app.tasks.ActivityListeners
import app.tasks.FailureListener
import app.tasks.TaskConstants
import app.tasks.TaskListener
import app.tasks.TaskSource
import app.util.ComposeUtils
import app.verify.SiteVerifyTask
import com.lansano.otpublishers.headless.UI.adapter.e0_2
import com.lansano.otpublishers.headless.UI.adapter.f0_2
import com.lansano.otpublishers.headless.UI.adapter.h0_2
import com.lansano.otpublishers.headless.UI.adapter.n0_2
import com.lansano.otpublishers.headless.UI.adapter.p0
import com.lansano.otpublishers.headless.UI.fragment.p_2
import com.lansano.otpublishers.headless.UI.fragment.z_2
import digital.riag.appsolution.pelnerio.presentation.connectaccounts.PelneRioConnectFragment
import digital.riag.appsolution.storefinder.ui.StoreDetailView
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.Executor

/**
 * Each instance serves one action; if kind does not match the runtime types of target and payload,
 * the failure is a ClassCastException on click, not at construction.
 */
class ClickHandler : View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 through 11 have their own branches and every other value
     * falls to the store-link branch.
     */
    val kind: Int
    /**
     * Held untyped so one class can serve every kind; each branch casts it to what that kind
     * needs.
     */
    val target: Any?
    val payload: Any?

    constructor(payload: Any?, target: Host, action: Int) : this(action, target, payload)

    /**
     * The Host-typed constructor reorders its arguments into this one, so both build the same
     * state.
     */
    constructor(action: Int, target: Any?, payload: Any?) { this.kind = action; this.target = target; this.payload = payload }

    /**
     * The view may be null; only kind 0 passes it on, to the wrapped listener.
     */
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val host = target as Host
                val action = payload as View.OnClickListener
                // The wrapped listener runs first, so the host receives event 1 after the click's
                // own effect has happened.
                action.onClick(view)
                host.dispatchEvent(1)
            }
            8 -> {
                val fragment = this.target as com.lansano.otpublishers.headless.UI.fragment.f_2
                val config = payload as com.lansano.otpublishers.headless.UI.UIProperty.c_2
                // requireContext throws if the fragment is detached; the value in config.l.b is
                // passed as a nullable string.
                com.lansano.otpublishers.headless.Internal.a_2.c(fragment.requireContext(), config.l.b as String?)
            }
            9 -> {
                val fragment = this.target as p_2
                val binding = this.payload as com.lansano.otpublishers.headless.databinding.f_2
                // The switch state is read once, so every item below is set to the same value.
                val isChecked = binding.e.isChecked
                val vendorListViewModel = fragment.v()
                val vendorList = vendorListViewModel.m
                // Both collections are cleared before refilling, so repeated clicks do not keep
                // entries from earlier rounds.
                vendorList.clear()
                val consentStatusMap = vendorListViewModel.n
                consentStatusMap.clear()
                // Each current item from q has its a appended, and when k.g returns a non-null key
                // for it, that key is recorded in the map.
                for (vendor in ComposeUtils.requireValue(vendorListViewModel.q) as Iterable<com.lansano.otpublishers.headless.UI.DataModels.f_2>) {
                    vendorList.add(vendor.a)
                    val consentText = vendorListViewModel.k.g(vendor.a)
                    if (consentText != null) {
                        consentStatusMap.put(consentText, vendorList)
                    }
                }
                val oTPublishersHeadlessSDK = vendorListViewModel.c
                // When c is null the SDK update is skipped, but b() still runs afterwards.
                if (oTPublishersHeadlessSDK != null) {
                    // The list is copied into a JSONArray, so items x and y become [x, y] and both
                    // are set to the switch state in a single call.
                    val `object` = JSONArray()
                    val iterator = vendorList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        `object`.put(next)
                    }
                    oTPublishersHeadlessSDK.updateAllSDKConsentStatus(`object`, isChecked)
                }
                vendorListViewModel.b()
            }
            10 -> {
                val fragment = this.target as z_2
                val binding = payload as com.lansano.otpublishers.headless.databinding.g_2
                val isChecked = binding.b.isChecked
                val vendorListViewModel = fragment.A()
                val oTPublishersHeadlessSDK = vendorListViewModel.e
                if (oTPublishersHeadlessSDK != null) {
                    // The current value of h may be null and is passed along with the switch
                    // state.
                    val selectedVendorFilter = ComposeUtils.requireValue(vendorListViewModel.h) as String?
                    oTPublishersHeadlessSDK.updateAllVendorsConsentLocal(selectedVendorFilter, isChecked)
                }
                // d() runs whether or not the SDK object was present.
                vendorListViewModel.d()
            }
            11 -> {
                // Runs a reCAPTCHA check with the site key and reports success or failure back to the fragment.
                val fragment = this.target as PelneRioConnectFragment
                val connectData = payload as ConnectData
                // requireActivity throws if the fragment is detached; the activity fills both
                // context arguments of the client.
                val activity = fragment.requireActivity()
                val api = RecaptchaConfig.API
                val handler = androidx.datastore.preferences.protobuf.h_2(27)
                val builder = ClientBuilder()
                builder.handler = handler
                val mainLooper = activity.mainLooper
                // The builder is given the activity's main looper, checked for null first.
                Checks.notNull(mainLooper, "Looper must not be null.")
                builder.looper = mainLooper
                val options = builder.build()
                val client = RecaptchaClient(activity, activity, api, null, options)
                val siteKey = connectData.siteKey
                // A null or empty site key throws IllegalArgumentException after the client is
                // built but before any request is queued.
                if (TextUtils.isEmpty(siteKey)) {
                    throw IllegalArgumentException("Null or empty site key in verifyWithRecaptcha")
                }
                val queue = client.requestQueue
                val request = SiteVerifyTask(queue, siteKey)
                queue.enqueue(request)
                val googleResult = RecaptchaResult()
                val mapper = ResultMapper(googleResult)
                val source = TaskSource()
                // The callback is given the request, the task source and the mapper; the source's
                // task is what the listeners below observe.
                request.setCallback(SiteVerifyCallback(request, source, mapper))
                val successActivity = fragment.requireActivity()
                val successHandler = ConnectSuccessHandler(fragment, 0)
                val successObserver = FunctionObserver(0, successHandler)
                val task = source.task
                val mainExecutor = TaskConstants.MAIN_EXECUTOR
                // Success goes through a FunctionObserver wrapping ConnectSuccessHandler, and
                // failure goes straight to ConnectFailureHandler; both listeners run on the main
                // executor.
                val successListener = TaskListener(mainExecutor, successObserver)
                val listeners = task.listeners
                listeners.add(successListener)
                // Each listener is added both to the task's own list and to the activity's
                // listener set.
                ActivityListeners.forActivity(successActivity).add(successListener)
                task.notifyListeners()
                val failureActivity = fragment.requireActivity()
                val failureHandler = ConnectFailureHandler(fragment, 0)
                val failureListener = TaskListener(mainExecutor as Executor, failureHandler as FailureListener)
                listeners.add(failureListener)
                ActivityListeners.forActivity(failureActivity).add(failureListener)
                task.notifyListeners()
            }
            // Whatever value r holds, the host gets event 3 and the flag s ends up true; s is only
            // written when it was false.
            1 -> {
                val data = this.payload as com.lansano.otpublishers.headless.Internal.syncnotif.c_2
                val host = this.target as Host
                val choice = data.r
                when (choice) {
                    0 -> {
                        host.dispatchEvent(3)
                        if (!data.s) {
                            data.s = true
                        }
                    }
                    else -> {
                        host.dispatchEvent(3)
                        if (!data.s) {
                            data.s = true
                        }
                    }
                }
            }
            // Behaves exactly as kind 1.
            2 -> {
                val data = this.payload as com.lansano.otpublishers.headless.Internal.syncnotif.c_2
                val host = this.target as Host
                val choice = data.r
                when (choice) {
                    0 -> {
                        host.dispatchEvent(3)
                        if (!data.s) {
                            data.s = true
                        }
                    }
                    else -> {
                        host.dispatchEvent(3)
                        if (!data.s) {
                            data.s = true
                        }
                    }
                }
            }
            3 -> {
                val adapter = this.target as com.lansano.otpublishers.headless.UI.adapter.j_2
                val subgroup = this.payload as JSONObject
                // A new dialog fragment is made per click; the tag string is stored under the key
                // "string" and reused as the show tag.
                val fragment = com.lansano.otpublishers.headless.UI.fragment.h_2()
                val `object` = Bundle()
                `object`.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                fragment.setArguments(`object`)
                fragment.T = adapter.r
                fragment.X = subgroup
                fragment.O = adapter.y
                if (!fragment.isAdded) {
                    // adapter.z is cast to FragmentActivity, so any other host type throws here on
                    // click.
                    DialogLauncher.show(fragment, adapter.z as FragmentActivity, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
                }
            }
            // Works as a radio group: the switch stored in holder.u is unchecked, the option's
            // switch is checked and stored in its place, so choosing B after A leaves only B
            // checked.
            4 -> {
                val holder = this.target as f0_2
                val option = this.payload as e0_2
                val checked = holder.u
                // On the first click u is null, so nothing is unchecked.
                if (checked != null) {
                    checked.setChecked(false)
                }
                val switch = option.b
                switch.setChecked(true)
                holder.u = switch
            }
            // Kinds 5, 6 and 7 each pass the category's a to a function held by the target.
            5 -> {
                val holder = this.target as h0_2
                val category = this.payload as com.lansano.otpublishers.headless.UI.DataModels.h_2
                holder.e.invoke(category.a)
            }
            6 -> {
                val holder = this.target as n0_2
                val category = this.payload as com.lansano.otpublishers.headless.UI.DataModels.h_2
                holder.f.invoke(category.a)
            }
            7 -> {
                val adapter = this.target as p0
                val category = this.payload as com.lansano.otpublishers.headless.UI.DataModels.h_2
                adapter.e.invoke(category.a)
            }
            else -> {
                // Fallback for every unlisted kind; the link opens with the view's own context.
                val storeView = this.target as StoreDetailView
                val store = this.payload as Store
                val context: Context = storeView.context
                LinkUtils.openLink(context, store.link)
            }
        }
    }
}
