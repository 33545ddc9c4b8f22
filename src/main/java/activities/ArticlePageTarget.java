/*
 * Shared INSTANCE of an ActivityTarget whose getActivityClassName returns the fully qualified
 * ArticlePageActivity class name.
 */
package activities;

public final class ArticlePageTarget implements ActivityTarget {
    public static final ArticlePageTarget INSTANCE = new ArticlePageTarget();

    @Override
    public final String getActivityClassName() {
        return "digital.riag.appsolution.articlepage.presentation.articlepage.ArticlePageActivity";
    }
}
