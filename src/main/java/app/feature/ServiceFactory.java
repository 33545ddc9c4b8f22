package app.feature;

import android.app.Application;

import app.account.CustomerSession;

import app.state.ReactiveStore;

import article.ArticleRepository;

import app.cart.CartManager;

import app.shoppinglist.ShoppingListRepository;

import app.providers.ProviderSet;

public final class ServiceFactory {
    public final ProviderSet components;

    public ServiceFactory(final ProviderSet feature) {
        components = feature;
    }

    /**
     * Each call resolves all six providers afresh, so unscoped providers yield new instances per
     * service, while title and intent are passed as given. The casts fail at runtime if a provider
     * returns a different type.
     */
    public final FeatureService create(String title, String intent) {
        final ArticleRepository store = (ArticleRepository) ((xm.a_2) components.home).get();
        final ShoppingListRepository settings = (ShoppingListRepository) ((xm.a_2) components.settings).get();
        final CartManager metrics = (CartManager) ((xm.a_2) components.controller).get();
        final Application session = (Application) ((xm.a_2) components.info).get();
        final ReactiveStore storage = (ReactiveStore) ((xm.a_2) components.dataStore).get();
        final CustomerSession flagKit = (CustomerSession) ((xm.a_2) components.featureKit).get();
        return new FeatureService(store, settings, metrics, session, storage, flagKit, title, intent);
    }
}
