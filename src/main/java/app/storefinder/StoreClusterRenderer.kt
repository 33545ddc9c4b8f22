/*
 * Draws store markers and cluster bubbles for the map clustering library. Single stores get one of
 * two pin bitmaps, built once when the renderer is created, chosen by the item's selected flag.
 * Clusters get a generated bubble showing their item count. The same styling is applied both when
 * markers are first created and when existing markers are updated. shouldRender skips redraws when
 * neither the clusters nor any item's store or selection changed.
 */
package app.storefinder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import at.penny.app.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator

class StoreClusterRenderer(
    private val context: Context,
    map: GoogleMap?,
    clusterManager: ClusterManager<StoreUiModel>?,
) : DefaultClusterRenderer<StoreUiModel>(context, map, clusterManager) {

    /**
     * Both pins are rasterised up front so every render reuses the same descriptors.
     */
    private val markerIcon = createMarkerIcon(
        R.drawable.ic_marker_shop,
        R.dimen.storefinder_pin_default_size
    )
    private val selectedMarkerIcon = createMarkerIcon(
        R.drawable.ic_marker_shop_large,
        R.dimen.storefinder_pin_selected_size
    )

    /**
     * Styles the bubble text and background used for every cluster icon.
     */
    private val clusterIconGenerator = IconGenerator(context).apply {
        setTextAppearance(context, R.style.StoreFinderClusterTextAppearance)
        setBackground(context.getDrawable(R.drawable.background_map_cluster))
    }

    /**
     * Styles a marker before it is first added; onClusterItemUpdated repeats the same settings for
     * markers that already exist.
     */
    override fun onBeforeClusterItemRendered(item: StoreUiModel, markerOptions: MarkerOptions) {
        val icon = if (item.selected) selectedMarkerIcon else markerIcon
        markerOptions.apply {
            title("")
            snippet("")
            icon(icon)
            // Bottom-centre anchor puts the pin's tip on the store's coordinates.
            anchor(0.5f, 1.0f)
        }
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<StoreUiModel>,
        markerOptions: MarkerOptions
    ) {
        // The icon text is the item count, e.g. a cluster of 12 stores shows "12".
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(cluster.size.toString())))
    }

    /**
     * Called for an item whose marker is already on the map, so a changed selection swaps the pin
     * in place.
     */
    override fun onClusterItemUpdated(
        item: StoreUiModel,
        marker: Marker
    ) {
        val icon = if (item.selected) selectedMarkerIcon else markerIcon
        marker.title = ""
        marker.snippet = ""
        marker.setIcon(icon)
        marker.setAnchor(0.5f, 1.0f)
    }

    override fun onClusterUpdated(cluster: Cluster<StoreUiModel>, marker: Marker) {
        // Redraws the count bubble, since the number of items may have changed.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(cluster.size.toString())))
    }

    override fun shouldRender(
        oldClusters: MutableSet<out Cluster<StoreUiModel>>,
        newClusters: MutableSet<out Cluster<StoreUiModel>>
    ): Boolean {
        // Render only when a cluster or the store and selection of one of its items changed.
        if (oldClusters.size == newClusters.size) {
            // Any old cluster without an equal new cluster means the grouping changed.
            oldClusters.forEach { cluster ->
                val compareList = newClusters.firstOrNull { it == cluster }
                if (compareList == null) {
                    return true
                } else {
                    // StoreUiModel equality ignores selection, so store and selected are compared
                    // explicitly to catch a selection change.
                    cluster.items.forEach { storeUiModel ->
                        if (compareList.items
                            .none { it.store == storeUiModel.store && it.selected == storeUiModel.selected }
                        ) return true
                    }
                }
            }
            // Same count, every cluster matched and every item unchanged, so the map is left as it
            // is.
            return false
        } else return true
    }

    /**
     * Draws the drawable into a square bitmap whose side is the given dimension; the !! throws if
     * the drawable cannot be loaded.
     */
    private fun createMarkerIcon(drawableRes: Int, sizeDimenRes: Int): BitmapDescriptor? {
        val vectorDrawable = context.getDrawable(drawableRes)!!
        val width = context.resources.getDimensionPixelSize(sizeDimenRes)
        val height = context.resources.getDimensionPixelSize(sizeDimenRes)
        vectorDrawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        vectorDrawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
