package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.storefinder.StorefinderBindingFunction
import com.google.android.gms.maps.MapView
import digital.riag.appsolution.common.view.LoadingView
import digital.riag.appsolution.common.view.StatusView
import digital.riag.appsolution.storefinder.ui.StoreDetailView

/** Binding of `fragment_storefinder.xml`: the map and store list, the store detail and the load states. */
class FragmentStorefinderBinding(
    private val rootView: FrameLayout,
    val bottomSheetDragHandle: View,
    val bottomSheetLayout: FrameLayout,
    val containerLayout: CoordinatorLayout,
    val loadingView: LoadingView,
    val mapView: MapView,
    val statusView: StatusView,
    val storeDetails: StoreDetailView,
    val storeList: RecyclerView,
) : ViewBinding {
    /**
     * Narrows the return type to FrameLayout; ViewBinding only asks for a View.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * StorefinderBindingFunction does the lookups and returns the finished binding.
         */
        fun bind(view: View): FragmentStorefinderBinding = StorefinderBindingFunction(view)
    }
}
