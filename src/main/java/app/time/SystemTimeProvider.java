package app.time;

/**
 * Time source backed by the system clock.
 */
public final class SystemTimeProvider implements ef.a_2 {
    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
