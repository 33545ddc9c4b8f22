/*
 * Builds a provider graph in its constructor and keeps the results in registry and backend. A
 * feature provider from dataSource, mapper constants from ToolbarContainer combined through Idle,
 * and config-backed ServiceProviders feed cottageImage. cottageImage and further ServiceProviders
 * form the ArticleRegistry. Registry is bound under SearchViewModel.class, and the built map,
 * wrapped by ServiceFactory.create and Singletons.of, becomes backend.
 */
package app.storage;

import app.article.ServiceFactory;
import app.article5.ArticleRegistry;
import app.dependency.Provider;
import app.di.AppComponent;
import app.feature.FeatureModule;
import app.holder.AuthUrlUseCase;
import app.inject2.ServiceProvider;
import app.mapping.Idle;
import app.mapping.ToolbarContainer;
import app.message.MessageState;
import app.search.SearchViewModel;
import app.session.ShoppingListDao;
import app.singleton.Singletons;

public final class ServiceModule {
  public final Provider backend;
  public final ArticleRegistry registry;
  public final AppComponent config;
  public ServiceModule(final MessageState dataSource, final AppComponent config) {
    this.config = config;
    Provider featureProvider = Singletons.of(new FeatureModule(dataSource, new ServiceProvider(config, 15), 0));
    ShoppingListDao headMapper = ToolbarContainer.headMapper;
    ServiceFactory headDatabase = new ServiceFactory(headMapper, 9);

    ShoppingListDao articleMapper = ToolbarContainer.articleMapper;

    ShoppingListDao keyMapper = ToolbarContainer.keyMapper;

    ShoppingListDao cacheMapper = ToolbarContainer.cacheMapper;

    // availabilityMapper goes directly into cottageImage and is also wrapped by remoteClient.
    Idle availabilityMapper = new Idle(headMapper, articleMapper, headDatabase, keyMapper, cacheMapper, 1);


    ServiceFactory remoteClient = new ServiceFactory(availabilityMapper, 0);
      // This single articleValidator instance is shared by cottageImage and registry.
      ServiceProvider articleValidator = new ServiceProvider(config, 13);
    article.ServiceProvider cottageImage = new article.ServiceProvider(featureProvider, availabilityMapper, remoteClient, articleValidator, 0);

    ServiceProvider source = new ServiceProvider(config, 16);
    ServiceProvider articleDatasource = new ServiceProvider(config, 14);
    ServiceProvider cottageReviewRemoteSource = new ServiceProvider(config, 17);
    ServiceProvider cottageReviewDatasource = new ServiceProvider(config, 12);
    // Arguments are positional and several share the ServiceProvider type, so reordering them
    // compiles but wires the wrong sources.
    this.registry = new ArticleRegistry(cottageImage, source, articleValidator, articleDatasource, cottageReviewRemoteSource, cottageReviewDatasource, 2);
      AuthUrlUseCase mapBuilder = new AuthUrlUseCase(1,0);
      // Registry is the only entry, stored under SearchViewModel.class.
      mapBuilder.bind(SearchViewModel.class, registry);
      this.backend = Singletons.of(ServiceFactory.create(mapBuilder.build()));
  }
}
