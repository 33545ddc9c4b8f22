package app.shoppinglist.di

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import api.ShoppingListApi
import app.article.ServiceFactory
import app.categories.data.CategoryConverters
import app.di.AppComponent
import app.mainactivity.callbacks.DependencyFactory
import app.mapping.ImageMapper
import app.persistence.DbMapper
import app.persistence.DomainMapper
import app.shoppinglist.ShoppingListViewModel as CategoriesViewModel
import app.shoppinglist.ui.ShoppingListViewModel
import com.squareup.moshi.Moshi
import component.ComponentHolder
import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import dagger.internal.Provider
import digital.riag.appsolution.MainApplication
import digital.riag.appsolution.shoppinglist.db.categories.CategoriesDb
import shoppinglist.suggestions.CategoryDaoHolder
import shoppinglist.suggestions.ShoppingListRepository
import shoppinglist.suggestions.SuggestionPreferences

/**
 * The shopping list screens' part of the graph, on top of the app's [AppComponent]: the stored
 * config (categories database, suggestions) and the factory of the screens' view models.
 */
class ShoppingListComponent(appComponent: AppComponent) {
    /**
     * DoubleCheck builds this once, on the first get, and every view model below shares that one
     * instance. The categories database is opened only at that point.
     */
    private val configRepository = DoubleCheck.provider(Provider {
        val app = appComponent.application
        val categories = Room.databaseBuilder(app, CategoriesDb::class.java, "categories")
            .addTypeConverter(CategoryConverters(appComponent.moshiProvider.get() as Moshi))
            .build()
        ShoppingListRepository(
            appComponent.clientModel().create(ShoppingListApi::class.java),
            CategoryDaoHolder(categories.categoriesDao()),
            SuggestionPreferences(app.getSharedPreferences("suggestions", Context.MODE_PRIVATE)),
            DomainMapper(),
            DbMapper(),
        )
    })

    /**
     * 3 is the number of entries put below. Each key is the view model's class, which is what the
     * factory looks it up by.
     */
    private val viewModels = MapProviderFactory.builder<Class<*>, ViewModel>(3)
        .put(ShoppingListViewModel::class.java, DependencyFactory(Provider { appComponent.shoppingListRepository() }, configRepository, 12) as Provider<ViewModel>)
        .put(CategoriesViewModel::class.java, Provider { CategoriesViewModel(configRepository.get(), appComponent.shoppingListRepository(), ImageMapper()) })
        .put(app.shoppinglist2.ShoppingListViewModel::class.java, Provider { app.shoppinglist2.ShoppingListViewModel(configRepository.get(), appComponent.shoppingListRepository(), appComponent.application) })
        .build()

    /**
     * Each get builds a new factory over the same map of providers.
     */
    val viewModelFactoryProvider = Provider { ServiceFactory.create(viewModels).get() as ViewModelProvider.Factory }

    companion object {
        /**
         * The context's application must be a MainApplication, or the cast throws
         * ClassCastException.
         */
        val holder = object : ComponentHolder<ShoppingListComponent>() {
            override fun create(context: Context) =
                ShoppingListComponent((context.applicationContext as MainApplication).appComponent)
        }
    }
}
