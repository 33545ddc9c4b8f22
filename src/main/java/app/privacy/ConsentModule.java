/*
 * Wires a provider graph in its constructor and keeps the results in remoteSource, store and
 * service. Mapper constants from MapperSources are combined through ServiceFactory, MapperFactory
 * and DependencyFactory into an HTTP client provider, which feeds selector together with
 * remoteSource. Selector and many config-backed ServiceProviders then build the
 * ContentPageComponent store. Store is placed in a one-entry map keyed by
 * ContentPageViewModel.class, and that map backs service.
 */
package app.privacy;

import javax.inject.Provider;
import app.di.AppComponent;
import app.di.HttpClientProvider;
import app.mainactivity.callbacks.DependencyFactory;
import dagger.internal.MapProviderFactory;
import app.inject2.ConsentFactory;
import app.inject2.ServiceProvider;
import app.mapping.MapperFactory;
import app.mapping.MapperSources;
import app.session.ConstantFactory;
import dagger.internal.DoubleCheck;
import app.article.ServiceFactory;

import com.lansano.otpublishers.headless.Internal.Helper.d_2;

import contentpage.ContentPageComponent;
import app.content2.ContentPageViewModel;

public final class ConsentModule {
  public final Provider remoteSource;
  public final ContentPageComponent store;
  public final AppComponent config;
  public final Provider service;
  public ConsentModule(final d_2 analytics, final AppComponent config) {
    this.config = config;
    // DoubleCheck.provider caches the first instance its factory yields. Selector reads this field
    // below, so this assignment must come first.
    this.remoteSource = DoubleCheck.provider(new ConsentFactory(analytics, new app.inject2.ServiceProvider(config, 27), 6));

    // headMapper feeds headDatabase, availabilityMapper, remoteClient and requestFactory, so all
    // four share one mapper source.
    ConstantFactory headMapper = MapperSources.imageMapper;
    ServiceFactory headDatabase = new ServiceFactory(headMapper, 9);

    ConstantFactory articleMapper = MapperSources.articlePriceMapper;

    ConstantFactory keyMapper = MapperSources.subtitlesMapper;

    ConstantFactory cacheMapper = MapperSources.availabilityInfoMapper;

    MapperFactory availabilityMapper = new MapperFactory(headMapper, articleMapper, headDatabase, keyMapper, cacheMapper, 1);

    ServiceFactory remoteClient = new ServiceFactory(headMapper, 14);

    ConstantFactory fingerprintMapper = MapperSources.linkMapper;

    // fingerprintMapper is shared by fingerprintDatabase and generator.
    ServiceFactory fingerprintDatabase = new ServiceFactory(fingerprintMapper, 11);

    DependencyFactory requestFactory = new DependencyFactory(headMapper, fingerprintDatabase, 7);

    ConstantFactory listMapper = MapperSources.userConfirmationMapper;

    DependencyFactory generator = new DependencyFactory(fingerprintMapper, listMapper, 6);

    // Memoized like remoteSource, so anything that gets the client through builder shares one
    // instance.
    Provider builder = DoubleCheck.provider(new HttpClientProvider(availabilityMapper, remoteClient, requestFactory, generator));

    ServiceProvider articleValidator = new ServiceProvider(config, 24);

    // Selector combines the cached remote source, the cached client and a config-backed validator.
    Provider selector = DoubleCheck.provider(new app.provider.ServiceFactory(remoteSource, builder, articleValidator, 5));

    ServiceProvider articleDatasource = new ServiceProvider(config, 25);

    ServiceProvider source = new ServiceProvider(config, 18);

    ServiceProvider canonicalFactory = new ServiceProvider(config, 22);
    ServiceFactory random = new ServiceFactory(canonicalFactory, 16);

    ServiceProvider item = new ServiceProvider(config, 19);

    // cottageSelection reuses source, which is also passed to store directly.
    app.provider.ServiceFactory cottageSelection = new app.provider.ServiceFactory(source,  random, item, 3);
    ServiceProvider cottageVisit = new ServiceProvider(config, 28);

    ServiceProvider cottageQuery = new ServiceProvider(config, 23);

    ServiceProvider awaitCottageResponse = new ServiceProvider(config, 21);

    ServiceProvider timeSelection = new ServiceProvider(config, 26);

    ServiceProvider cottageUrl = new ServiceProvider(config, 29);

    ServiceProvider submitCottageDetailUseCase = new ServiceProvider(config, 20);

    // Arguments are positional and most share the ServiceProvider type, so swapping two of them
    // still compiles but wires the wrong sources.
    this.store = new ContentPageComponent(selector, articleDatasource, cottageSelection, cottageVisit, cottageQuery, awaitCottageResponse, source, timeSelection, cottageUrl, submitCottageDetailUseCase);
    // The map is sized for the single ContentPageViewModel entry put below.
    MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(1);
    mapBuilder.put(ContentPageViewModel.class, store);
    // Service is memoized, so the view-model map and its factory are created once and reused.
    this.service = DoubleCheck.provider(ServiceFactory.create(mapBuilder.build()));
  }
}
