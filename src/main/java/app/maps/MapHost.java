/*
 * Routes marker events on a map to the MarkerRegistry group that owns each marker, and registers
 * itself with the map and unregisters markers over binder calls. Each event handler looks the
 * marker up in the inherited t, casts the result to MarkerRegistry, and calls the matching
 * listener if there is one. i sends five listener wrappers built around this host, each as its own
 * binder transaction. h removes one marker through that marker's own binder.
 */
package app.maps;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import la.c_2;
import la.h_2;
import la.m_2;
import la.n_2;
import la.o_2;
import la.p_2;

import ld.w_2;

import ma.k_2;

import n.d_2;

public final class MapHost extends d_2 implements la.a_2, 
    c_2, la.d_2, la.b_2{

    /**
     * Drag events reach the group's dragListener; markers with no registry and registries with no
     * drag listener are ignored.
     */
    @Override
    public final void e(final na.d_2 marker_drag) {
        final MarkerRegistry entity = (MarkerRegistry) t.get(marker_drag);
        if (entity != null) {
            if (entity.dragListener != null) {
                entity.dragListener.e(marker_drag);
            }
        }
    }

    /**
     * Click events are handled the same way as drag events, but go to clickListener.
     */
    @Override
    public final void a(final na.d_2 marker_click) {
        final MarkerRegistry entity = (MarkerRegistry) t.get(marker_click);
        if (entity != null) {
            if (entity.clickListener != null) {
                entity.clickListener.a(marker_click);
            }
        }
    }

    /**
     * Returns the long-click listener's answer, and false when no registry or listener is found,
     * so the event counts as not handled.
     */
    @Override
    public final boolean d(final na.d_2 marker_longClick) {
        final MarkerRegistry entity = (MarkerRegistry) t.get(marker_longClick);
        if (entity != null) {
            if (entity.longClickListener != null) {
                return entity.longClickListener.d(marker_longClick);
            }
        }
        return false;
    }

    // Registers this host with the map for each listener callback
    @Override
    public final void i() {
        // If r holds no w_2, no listener is registered and the method returns quietly.
        final w_2 ctx = (w_2) this.r;
        if (ctx != null) {
            // Each block takes a parcel from the binder, writes one wrapper around this host into
            // it, and sends it with its own code (32, 84, 30, 31, 33); the first RemoteException
            // stops the remaining registrations.
            try {
                da.a_2 binder = (k_2) ctx.b;
                n_2 listener = new n_2(this);
                Parcel parcel = binder.i();
                ha.d_2.c(parcel, listener);
                binder.k(parcel, 32);
            } catch (final RemoteException e) {
                // RemoteException is checked, so it is rethrown as the unchecked
                // RuntimeRemoteException, which an override with no throws clause may throw.
                throw new RuntimeRemoteException(e);
            }
            try {
                da.a_2 binder = (k_2) ctx.b;
                o_2 listener = new o_2(this);
                Parcel parcel = binder.i();
                ha.d_2.c(parcel, listener);
                binder.k(parcel, 84);
            } catch (final RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                da.a_2 binder = (k_2) ctx.b;
                h_2 listener = new h_2(this);
                Parcel parcel = binder.i();
                ha.d_2.c(parcel, listener);
                binder.k(parcel, 30);
            } catch (final RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                da.a_2 binder = (k_2) ctx.b;
                m_2 listener = new m_2(this);
                Parcel parcel = binder.i();
                ha.d_2.c(parcel, listener);
                binder.k(parcel, 31);
            } catch (final RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                da.a_2 binder = (k_2) ctx.b;
                p_2 listener = new p_2(this);
                Parcel parcel = binder.i();
                ha.d_2.c(parcel, listener);
                binder.k(parcel, 33);
            } catch (final RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    /**
     * Casts the removed object to na.d_2, so any other type throws ClassCastException, and then
     * sends code 1 through the marker's own binder.
     */
    @Override
    public final void h(final Object removed_mark) {
        final na.d_2 marker = (na.d_2) removed_mark;
        try {
            da.a_2 binder = (ha.a_2) marker.a;
            binder.k(binder.i(), 1);
        } catch (final RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public MapHost(final w_2 map) {
        super(map);
    }
}
