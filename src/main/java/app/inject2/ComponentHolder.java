/*
 * Plain mutable holder for an ArticleStore and a javax.inject Provider, both public fields.
 */
package app.inject2;

import app.article5.ArticleStore;
import javax.inject.Provider;

public final class ComponentHolder {
    public ArticleStore component;
    public Provider componentProvider;
}
