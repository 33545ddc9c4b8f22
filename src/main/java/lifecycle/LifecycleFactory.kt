package lifecycle

import app.session.ConstantFactory
import ecom.EcomConfigRepositoryImpl

/** Makes the shop configuration store, which needs nothing from the graph. */
object LifecycleFactory : ConstantFactory() {
    /**
     * Each call builds a new store; calls never share one instance.
     */
    override fun get(): Any = EcomConfigRepositoryImpl()
}
