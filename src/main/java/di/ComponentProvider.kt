package di

import app.di.AppComponent

/** An application that holds the app's dependency graph, for the parts that start before any screen. */
interface ComponentProvider {
    /**
     * MainApplication builds this lazily, so every read returns the same graph.
     */
    val appComponent: AppComponent
}
