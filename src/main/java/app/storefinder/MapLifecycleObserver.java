package app.storefinder;

import android.os.Looper;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import deferred.LifecycleStep;
import ipc.BinderProxy;
import mapview.MapReadyCallback;
import mapview.MapViewDelegate;
import mapview.MapViewDelegateHelper;

/**
 * Forwards host lifecycle events to the MapView, queuing work when the map delegate is not ready
 * yet.
 */
public final class MapLifecycleObserver implements LifecycleEventObserver {
    public final MapView mapView;
    public MapLifecycleObserver(MapView mapView) {
        super();
        this.mapView = mapView;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Cases use raw ordinals: 0 create, 1 start, 2 resume, 3 pause, 4 stop, 5 destroy.
        int ordinal = event.ordinal();
        MapView mapView = this.mapView;
        switch(ordinal) {
            case 0: {
                // The lifecycle owner must itself implement MapReadyCallback, or this cast throws.
                MapReadyCallback callback = (MapReadyCallback) source;
                // Map requests are only accepted on the main thread.
                if(Looper.getMainLooper() != Looper.myLooper()) {
                    throw new IllegalStateException("getMapAsync() must be called on the main thread");
                }
                MapViewDelegateHelper helper = mapView.r;
                MapViewDelegate delegate = helper.delegate;
                if(delegate != null) {
                    delegate.getMapAsync(callback);
                    break;
                }
                // With no delegate yet, the callback is queued for when the delegate appears.
                helper.pendingCallbacks.add(callback);
                break;
            }
            case 1: {
                MapViewDelegateHelper helper = mapView.r;
                // Start and resume are deferred steps, run now or once the delegate exists.
                helper.startStep(null, new LifecycleStep(helper, 0));
                break;
            }
            case 2: {
                MapViewDelegateHelper helper = mapView.r;
                helper.startStep(null, new LifecycleStep(helper, 1));
                break;
            }
            case 4: {
                MapViewDelegateHelper helper = mapView.r;
                MapViewDelegate delegate = helper.delegate;
                if(delegate != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        BinderProxy binder = delegate.binder;
                        binder.transact(binder.obtainParcel(), 13);
                        break;
                    }
                    catch(RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                // Without a delegate, pending steps at or beyond this state are dropped so they
                // cannot run after stop.
                helper.trimStates(4);
                break;
            }
            // Pause is handled here.
            case 3: {
                MapViewDelegateHelper helper = mapView.r;
                MapViewDelegate delegate = helper.delegate;
                if(delegate != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        BinderProxy binder = delegate.binder;
                        binder.transact(binder.obtainParcel(), 4);
                        break;
                    }
                    catch(RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                // Drops queued steps past the paused state.
                helper.trimStates(5);
                break;
            }
            case 5: {
                MapViewDelegateHelper helper = mapView.r;
                MapViewDelegate delegate = helper.delegate;
                if(delegate != null) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        BinderProxy binder = delegate.binder;
                        binder.transact(binder.obtainParcel(), 5);
                        break;
                    }
                    catch(RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                // On destroy without a delegate, everything queued beyond creation is discarded.
                helper.trimStates(1);
                break;
            }
            default:
                break;
        }
    }
}
