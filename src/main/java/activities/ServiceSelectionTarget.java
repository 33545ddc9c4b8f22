/*
 * Shared INSTANCE of an ActivityTarget whose getActivityClassName returns the fully qualified
 * ServiceSelectionActivity class name for navigation.
 */
package activities;

public final class ServiceSelectionTarget implements ActivityTarget {
    public static final ServiceSelectionTarget INSTANCE = new ServiceSelectionTarget();

    @Override
    public final String getActivityClassName() {
        return "digital.riag.appsolution.serviceselection.presentation.ServiceSelectionActivity";
    }
}
