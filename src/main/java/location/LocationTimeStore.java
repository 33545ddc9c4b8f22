package location;

/**
 * Stores the time of the last location fix as a raw long value.
 */
public interface LocationTimeStore {
    long getLastLocationTime();

    void setLastLocationTime(long lastLocationTime);
}
