package app.storefinder;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;

import at.penny.app.R;

import clustering.ClusterController;
import clusterrender.DefaultRenderer;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import ipc.BinderProxy;
import listeners.MapListener;
import app.logs.AppLogger;
import mapapi.MapHandle;
import mapdelegate.MapDelegateProxy;
import mapdelegate.UiSettingsDelegateProxy;
import mapmarker.MapMarker;
import mapui.UiSettingsHandle;
import mapview.ListenerStub;
import markercollection.MarkerCollection;
import parcelutil.ParcelCodec;

/**
 * Configures the store-finder map once at construction: zoom, bottom padding, UI settings,
 * clustering and click handling.
 */
public final class MapInitializer {
    public MapMarker marker;
    public StoreMapState mapState;
    public final MapHandle googleMap;
    public final Context context;
    public final ClusterController mapController;
    public MapInitializer(MapHandle googleMap, Context context, StoreMapListener buttonMapper) {
        super();
        this.googleMap = googleMap;
        this.context = context;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Sends 6.0 to the map delegate with transaction code 92.
            BinderProxy delegate = (MapDelegateProxy) this.googleMap.delegate;
            Parcel parcel = delegate.obtainParcel();
            parcel.writeFloat(6.0F);
            delegate.transact(parcel, 92);
        } catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Only the bottom padding is non-zero; the four ints go left, top, right, bottom, so
        // markers stay clear of the bottom panel.
        int i = context.getResources().getDimensionPixelSize(R.dimen.storefinder_map_bottom_padding);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy delegate = (MapDelegateProxy) this.googleMap.delegate;
            Parcel parcel = delegate.obtainParcel();
            parcel.writeInt(0);
            parcel.writeInt(0);
            parcel.writeInt(0);
            parcel.writeInt(i);
            delegate.transact(parcel, 39);
        } catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        UiSettingsHandle uiSettings = this.googleMap.getUiSettings();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy settingsDelegate = (UiSettingsDelegateProxy) uiSettings.delegate;
            Parcel parcel = settingsDelegate.obtainParcel();
            int version = ParcelCodec.version;
            parcel.writeInt(0);
            settingsDelegate.transact(parcel, 18);
        } catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // The controller must exist before it is wrapped in the listener stub registered with the
        // map below.
        this.mapController = new ClusterController(context, this.googleMap);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy delegate = (MapDelegateProxy) this.googleMap.delegate;
            ListenerStub listenerStub = new ListenerStub(this.mapController);
            Parcel parcel = delegate.obtainParcel();
            ParcelCodec.writeBinder(parcel, listenerStub);
            delegate.transact(parcel, 99);
        } catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Old renderer and marker collections are detached before the store renderer is installed,
        // so stale listeners never fire on the new markers.
        DefaultRenderer task = new StoreClusterRenderer(context, this.googleMap, this.mapController);
        DefaultRenderer previousRenderer = (DefaultRenderer) this.mapController.renderer;
        previousRenderer.clusterClickListener = null;
        previousRenderer.itemClickListener = null;
        this.mapController.markers.clear();
        this.mapController.clusterMarkers.clear();
        ClusterController previousController = ((DefaultRenderer) this.mapController.renderer).clusterController;
        MarkerCollection clusterMarkers = previousController.clusterMarkers;
        clusterMarkers.infoWindowAdapter = null;
        clusterMarkers.clickListener = null;
        clusterMarkers.dragListener = null;
        MarkerCollection markers = previousController.markers;
        markers.infoWindowAdapter = null;
        markers.clickListener = null;
        markers.dragListener = null;
        this.mapController.renderer = task;
        // onAdd runs before the listeners are copied and before cluster(), so the first render
        // already uses the new renderer.
        task.onAdd();
        ((DefaultRenderer) this.mapController.renderer).clusterClickListener = this.mapController.clusterClickListener;
        ((DefaultRenderer) this.mapController.renderer).itemClickListener = this.mapController.itemClickListener;
        this.mapController.cluster();
        // Item clicks go to the button mapper; cluster clicks come back to this initializer.
        MapListener itemClickListener = this.mapController.itemClickListener = new MapListener(buttonMapper, 20);
        DefaultRenderer renderer = (DefaultRenderer) this.mapController.renderer;
        renderer.itemClickListener = itemClickListener;
        renderer.clusterClickListener = this.mapController.clusterClickListener = new MapListener(this, 21);
    }

    /**
     * Toggles the location layer and the matching UI setting together so they stay in step.
     */
    public final void setLocationEnabled(boolean newValue) {
        MapHandle googleMap = this.googleMap;
        try {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                BinderProxy delegate = (MapDelegateProxy) googleMap.delegate;
                Parcel parcel = delegate.obtainParcel();
                int version = ParcelCodec.version;
                parcel.writeInt(newValue ? 1 : 0);
                delegate.transact(parcel, 22);
            } catch(RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } catch(SecurityException end) {
            AppLogger.instance.error(end, "SecurityException thrown, this should never happen as we are sure that 'allowed' reliably reflects if the user granted permission or not");
        }

        UiSettingsHandle uiSettings = googleMap.getUiSettings();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BinderProxy settingsDelegate = (UiSettingsDelegateProxy) uiSettings.delegate;
            Parcel parcel = settingsDelegate.obtainParcel();
            int version = ParcelCodec.version;
            parcel.writeInt(newValue ? 1 : 0);
            settingsDelegate.transact(parcel, 3);
        } catch(RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
