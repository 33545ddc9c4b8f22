package app.storefinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Forwards host lifecycle events to the MapView, which queues work while its map delegate is not
 * ready yet.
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
                // The lifecycle owner must itself implement OnMapReadyCallback, or this cast throws.
                // With no delegate yet, the callback is queued for when the delegate appears.
                mapView.getMapAsync((OnMapReadyCallback) source);
                break;
            }
            case 1: {
                mapView.onStart();
                break;
            }
            case 2: {
                mapView.onResume();
                break;
            }
            case 4: {
                mapView.onStop();
                break;
            }
            // Pause is handled here.
            case 3: {
                mapView.onPause();
                break;
            }
            case 5: {
                mapView.onDestroy();
                break;
            }
            default:
                break;
        }
    }
}
