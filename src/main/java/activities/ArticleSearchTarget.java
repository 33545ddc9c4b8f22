/*
 * Shared INSTANCE of an ActivityTarget whose getActivityClassName returns the fully qualified
 * ArticleSearchActivity class name.
 */
package activities;

public final class ArticleSearchTarget implements ActivityTarget {
    public static final ArticleSearchTarget INSTANCE = new ArticleSearchTarget();

    @Override
    public final String getActivityClassName() {
        return "digital.riag.appsolution.articlesearch.presentation.ArticleSearchActivity";
    }
}
