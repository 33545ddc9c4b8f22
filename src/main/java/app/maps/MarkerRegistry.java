package app.maps;

import java.util.LinkedHashSet;

import la.c_2;

import n.d_2;

// Group of markers on a MapHost that share one set of listeners
public final class MarkerRegistry {
    public final MapHost owner;
    public final d_2 map;

    public la.b_2 clickListener;
    public la.a_2 dragListener;
    public c_2 longClickListener;

    public final LinkedHashSet markers 
        = new LinkedHashSet<>();// Marker objects set

    /**
     * The host serves both as owner and as the map, so markers and lookups go through one object.
     */
    public MarkerRegistry(MapHost owner) {
        this.owner = owner;
        this.map = owner;
    }

    /**
     * Each marker is removed from the map and from the host's lookup table before the set is
     * cleared, so host callbacks stop resolving to this registry.
     */
    public final void clearMarkers() {
        for (final Object marker : markers) {
            map.h(marker);
            map.t.remove(marker);
        }
        markers.clear();
    }
}
