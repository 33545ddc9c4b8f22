package app.storefinder;

import android.content.Context;

import at.penny.app.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;

import app.logs.AppLogger;

/**
 * Configures the store-finder map once at construction: zoom, bottom padding, UI settings,
 * clustering and click handling.
 */
public final class MapInitializer {
    public Marker marker;
    public StoreUiModel selectedStoreId;
    public final GoogleMap googleMap;
    public final Context context;
    public final ClusterManager<StoreUiModel> mapController;
    public MapInitializer(GoogleMap googleMap, Context context, StoreListAdapter.Listener buttonMapper) {
        super();
        this.googleMap = googleMap;
        this.context = context;
        this.googleMap.setMinZoomPreference(6.0F);

        // Only the bottom padding is non-zero; the four ints go left, top, right, bottom, so
        // markers stay clear of the bottom panel.
        int i = context.getResources().getDimensionPixelSize(R.dimen.storefinder_map_bottom_padding);
        this.googleMap.setPadding(0, 0, 0, i);

        this.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // The controller must exist before it is registered with the map below.
        this.mapController = new ClusterManager<>(context, this.googleMap);
        this.googleMap.setOnCameraIdleListener(this.mapController);

        // Old renderer and marker collections are detached before the store renderer is installed,
        // so stale listeners never fire on the new markers; the first render already uses it.
        this.mapController.setRenderer(new StoreClusterRenderer(context, this.googleMap, this.mapController));
        // Item clicks go to the button mapper; a cluster click zooms in one level on the cluster.
        this.mapController.setOnClusterItemClickListener(item -> {
            buttonMapper.showStoreDetails(item);
            return true;
        });
        this.mapController.setOnClusterClickListener(cluster -> {
            float zoom = this.googleMap.getCameraPosition().zoom;
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(), zoom + 1));
            return true;
        });
    }

    /**
     * Toggles the location layer and the matching UI setting together so they stay in step.
     */
    public final void setLocationEnabled(boolean newValue) {
        GoogleMap googleMap = this.googleMap;
        try {
            googleMap.setMyLocationEnabled(newValue);
        } catch(SecurityException end) {
            AppLogger.instance.error(end, "SecurityException thrown, this should never happen as we are sure that 'allowed' reliably reflects if the user granted permission or not");
        }

        googleMap.getUiSettings().setMyLocationButtonEnabled(newValue);
    }
}
