package app.articleinjection

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.ArticlePageApi
import app.api.MyProductsApi
import app.article.ServiceFactory
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.article2.ArticlePageViewModel
import app.article5.ArticleDetailViewModel
import app.search.SearchViewModel
import app.di.AppComponent
import app.mapping.ArticleMapper
import app.mapping.ArticlePriceMapper
import app.mapping.AvailabilityInfoMapper
import app.mapping.BadgesMapper
import app.mapping.ImageMapper
import app.mapping.SubtitlesMapper
import article.ArticleRepository
import article.MyProductsRepository
import article.ServiceProvider
import component.ComponentHolder
import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import dagger.internal.Provider
import digital.riag.appsolution.MainApplication
import ui.search.ArticleListViewModel

/**
 * The article screens' part of the graph, on top of the app's [AppComponent]: the article and
 * my-products repositories and the factory of the screens' view models.
 */
class ArticleDetailComponentImpl(val appComponent: AppComponent) {
    /**
     * Not scoped, so each get builds a new mapper and the two repositories get separate mappers.
     */
    private val articleMapper = Provider {
        ArticleMapper(ImageMapper(), ArticlePriceMapper(), BadgesMapper(ImageMapper()), SubtitlesMapper(), AvailabilityInfoMapper())
    }
    /**
     * Asks the app component on every get and keeps no copy here.
     */
    private val cartManager = Provider { appComponent.cartManager() }

    /**
     * DoubleCheck keeps one repository per component, built on the first get, thread-safely.
     */
    val articleRepository = DoubleCheck.provider(ServiceProvider<ArticleRepository>(
        Provider { appComponent.clientModel().create(ArticlePageApi::class.java) }, articleMapper, ServiceFactory(articleMapper, 0), cartManager, 0,
    ))

    /**
     * Shares the mapper and cart manager providers with the article repository but has its own
     * API.
     */
    val myProductsRepository = DoubleCheck.provider(ServiceProvider<MyProductsRepository>(
        Provider { appComponent.clientModel().create(MyProductsApi::class.java) }, articleMapper, ServiceFactory(articleMapper, 0), cartManager, 1,
    ))

    /**
     * 3 is the expected number of entries. Each view model provider builds a new instance on every
     * get, and only the repositories are shared.
     */
    private val viewModels = MapProviderFactory.builder<Class<*>, ViewModel>(3)
        .put(ArticleDetailViewModel::class.java, Provider {
            ArticleDetailViewModel(
                articleRepository.get(), appComponent.shoppingListRepository(), appComponent.configRepository(),
                appComponent.cartManager(), appComponent.reactiveStore(), appComponent.application,
            )
        })
        .put(SearchViewModel::class.java, Provider {
            SearchViewModel(
                articleRepository.get(), appComponent.shoppingListRepository(), appComponent.cartManager(),
                appComponent.configRepository(), appComponent.reactiveStore(), appComponent.application,
            )
        })
        .put(ArticleListViewModel::class.java, Provider {
            ArticleListViewModel(
                myProductsRepository.get(), appComponent.customerSession(), appComponent.shoppingListRepository(),
                appComponent.cartManager(), appComponent.reactiveStore(), appComponent.application,
            )
        })
        .build()

    /**
     * Builds a new factory on every get, over the same map of view model providers.
     */
    val viewModelFactoryProvider = Provider { ServiceFactory.create(viewModels).get() as ViewModelProvider.Factory }

    /** The factory of the article page's view model, for the page of [codename] or [slug]. */
    fun articlePageViewModelFactory(codename: String?, slug: String?) = viewModelFactory {
        // Not in the map, because it needs codename and slug, which only the caller has.
        initializer {
            ArticlePageViewModel(
                articleRepository.get(), appComponent.shoppingListRepository(), appComponent.cartManager(),
                appComponent.reactiveStore(), appComponent.application, codename, slug,
            )
        }
    }
}

/** Keeps the article screens' component of the application. */
object ArticleDetailInjector {
    /**
     * Built from the application's component, so the cast fails if the application is not
     * MainApplication.
     */
    val componentHolder = object : ComponentHolder<ArticleDetailComponentImpl>() {
        override fun create(context: Context) =
            ArticleDetailComponentImpl((context.applicationContext as MainApplication).appComponent)
    }
}
