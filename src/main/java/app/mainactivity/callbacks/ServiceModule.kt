package app.mainactivity.callbacks

import ecom.EcomConfigRepository
import ecom.EcomConfigRepositoryImpl

/** The graph's network module; its provides-methods stand in the factories that take it. */
class ServiceModule {
    /**
     * Binds the interface to its implementation, so the graph injects the implementation under the
     * interface.
     */
    fun provideEcomConfigRepo(impl: EcomConfigRepositoryImpl): EcomConfigRepository = impl
}
