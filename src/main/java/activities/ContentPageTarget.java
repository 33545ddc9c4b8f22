/*
 * Shared INSTANCE of an ActivityTarget whose getActivityClassName returns the fully qualified
 * ContentPageActivity class name.
 */
package activities;

public final class ContentPageTarget implements ActivityTarget {
    public static final ContentPageTarget INSTANCE = new ContentPageTarget();

    @Override
    public final String getActivityClassName() {
        return "digital.riag.appsolution.contentpage.presentation.ContentPageActivity";
    }
}
