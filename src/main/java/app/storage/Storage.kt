package app.storage

import app.articleinjection.ArticleDetailComponentImpl
import app.di.AppComponent

/** The article search screen's part of the graph, on top of the app's [AppComponent]: the factory of its view model. */
class Storage(val app: AppComponent) {
    /**
     * Each Storage builds its own ArticleDetailComponentImpl and reuses that component's factory.
     */
    val providerFactory = ArticleDetailComponentImpl(app).viewModelFactoryProvider
}
