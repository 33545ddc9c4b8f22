package app.location2;

/**
 * Tracks the last known location and whether coarse location is used.
 */
public interface LocationTracker {

    /**
     * Captures the last known location.
     */
    void captureLastLocation();

    /**
     * Sets whether to use coarse location.
     *
     * @param value True to use coarse location, false to use precise location.
     */
    void setLocationCoarse(boolean value);

    /**
     * Returns whether coarse location is used.
     *
     * @return True if coarse location is used, false otherwise.
     */
    boolean getLocationCoarse();
}
