/*
 * Builds the fragment's view binding from an inflated root view by looking up each required child
 * view by ID. The lookups run in a fixed order. The first missing view stops the build with a
 * NullPointerException naming that ID's resource name. Each view that is found is cast to its
 * expected widget type, so a view of the wrong type fails with ClassCastException instead. The
 * binding is built only when all eight children are found.
 */
package app.storefinder

import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import digital.riag.appsolution.common.view.LoadingView
import digital.riag.appsolution.common.view.StatusView
import digital.riag.appsolution.storefinder.ui.StoreDetailView
import at.penny.app.R
import databinding.FragmentStorefinderBinding
import androidx.viewbinding.ViewBindings as AppExtensions

/**
 * As a singleton function object, it can be passed wherever a (View) -> binding function is
 * expected.
 */
object StorefinderBindingFunction : (View) -> FragmentStorefinderBinding {
    override fun invoke(view: View): FragmentStorefinderBinding {
        // findChildViewById searches the root's children and their descendants. The drag handle
        // stays a plain View because no specific type is needed for it.
        val bottomSheetDragHandle = AppExtensions.findChildViewById<View>(view, R.id.bottomSheetDragHandle)
        if (bottomSheetDragHandle == null) {
            // The resource name is looked up only for the message, so the exception shows the ID's
            // full name instead of its number.
            val resourceName = view.getResources().getResourceName(R.id.bottomSheetDragHandle)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            // The nullable cast lets a missing view reach the null check, while a view of another
            // type throws here.
            val bottomSheetLayout = AppExtensions.findChildViewById(view, R.id.bottomSheetLayout) as FrameLayout?
            if (bottomSheetLayout == null) {
                val resourceName = view.getResources().getResourceName(R.id.bottomSheetLayout)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            } else {
                val containerLayout = AppExtensions.findChildViewById(view, R.id.containerLayout) as CoordinatorLayout?
                if (containerLayout == null) {
                    val resourceName = view.getResources().getResourceName(R.id.containerLayout)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else {
                    val loadingView = AppExtensions.findChildViewById(view, R.id.loadingView) as LoadingView?
                    if (loadingView == null) {
                        val resourceName = view.getResources().getResourceName(R.id.loadingView)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    } else {
                        val mapView = AppExtensions.findChildViewById(view, R.id.mapView) as MapView?
                        if (mapView == null) {
                            val resourceName = view.getResources().getResourceName(R.id.mapView)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        } else {
                            val statusView = AppExtensions.findChildViewById(view, R.id.statusView) as StatusView?
                            if (statusView == null) {
                                val resourceName = view.getResources().getResourceName(R.id.statusView)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            } else {
                                val storeDetails = AppExtensions.findChildViewById(view, R.id.storeDetails) as StoreDetailView?
                                if (storeDetails == null) {
                                    val resourceName = view.getResources().getResourceName(R.id.storeDetails)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                } else {
                                    // The lookup order decides which ID an error names. For
                                    // example, if storeDetails and storeList are both missing,
                                    // only storeDetails is reported.
                                    val storeList = AppExtensions.findChildViewById(view, R.id.storeList) as RecyclerView?
                                    if (storeList == null) {
                                        val resourceName = view.getResources().getResourceName(R.id.storeList)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    } else {
                                        // the root view has to be a FrameLayout
                                        // Argument order must match the binding constructor.
                                        return FragmentStorefinderBinding(
                                            view as FrameLayout,
                                            bottomSheetDragHandle,
                                            bottomSheetLayout,
                                            containerLayout,
                                            loadingView,
                                            mapView,
                                            statusView,
                                            storeDetails,
                                            storeList,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
