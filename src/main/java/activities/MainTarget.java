/*
 * Shared INSTANCE of an ActivityTarget that names the MainActivity class by its full name.
 */
package activities;

public final class MainTarget implements ActivityTarget {
    public static final MainTarget INSTANCE = new MainTarget();

    @Override
    public final String getActivityClassName() {
        return "digital.riag.appsolution.MainActivity";
    }
}
