package activities;

/**
 * Carries information about an Activity to navigate to.
 */
public interface ActivityTarget {
    /**
     * Returns a fully qualified class name, resolved later by name rather than by class reference.
     */
    String getActivityClassName();
}
