/*
 * Builds a new FeatureService on each create call from six dependencies pulled out of a
 * ProviderSet, plus the caller's title and intent. Nothing is cached here, so whether two services
 * share an instance depends only on the providers in the set.
 */
package app.feature;

import android.app.Application;

import app.account.CustomerSession;

import app.state.ReactiveStore;

import article.ArticleRepository;

import app.cart.CartManager;

import app.shoppinglist.ShoppingListRepository;

import app.providers.ProviderSet;

import dagger.internal.Provider;

public final class ServiceFactory {
    public final ProviderSet components;

    public ServiceFactory(final ProviderSet feature) {
        components = feature;
    }

    public final FeatureService create(String title, String intent) {
        // Each field is cast to Provider and its result to the expected type, so a mismatched
        // binding throws ClassCastException before any service is built.
        final ArticleRepository store = (ArticleRepository) ((Provider) components.home).get();
        final ShoppingListRepository settings = (ShoppingListRepository) ((Provider) components.settings).get();
        final CartManager metrics = (CartManager) ((Provider) components.controller).get();
        final Application session = (Application) ((Provider) components.info).get();
        final ReactiveStore storage = (ReactiveStore) ((Provider) components.dataStore).get();
        final CustomerSession flagKit = (CustomerSession) ((Provider) components.featureKit).get();
        return new FeatureService(store, settings, metrics, session, storage, flagKit, title, intent);
    }
}
