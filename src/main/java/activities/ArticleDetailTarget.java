/*
 * Shared INSTANCE of an ActivityTarget whose getActivityClassName returns the fully qualified
 * ArticleDetailActivity class name.
 */
package activities;

public final class ArticleDetailTarget implements ActivityTarget {
    public static final ArticleDetailTarget INSTANCE = new ArticleDetailTarget();

    @Override
    public final String getActivityClassName() {
        return "digital.riag.appsolution.articledetail.presentation.ArticleDetailActivity";
    }
}
