/*
 * A single-method callback that receives a Location when it changes.
 */
package app.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
