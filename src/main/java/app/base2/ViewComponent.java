/*
 * Abstract subtype of ArticleMapper that declares no members of its own.
 */
package app.base2;

public abstract class ViewComponent extends ArticleMapper {
}
