/*
 * Shared INSTANCE of an ActivityTarget returning the fully qualified PelneRioActivity class name
 * as a string.
 */
package activities;

public final class PelneRioTarget implements ActivityTarget {
    public static final PelneRioTarget INSTANCE = new PelneRioTarget();

    @Override
    public final String getActivityClassName() {
        return "digital.riag.appsolution.pelnerio.presentation.PelneRioActivity";
    }
}
