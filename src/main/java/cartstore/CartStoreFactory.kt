package cartstore

import app.cart.CartStateHolder
import app.session.ConstantFactory

/** Makes a cart state store, which needs nothing from the graph. */
object CartStoreFactory : ConstantFactory() {
    /**
     * Each call returns a new holder; the factory keeps no instance.
     */
    override fun get(): Any = CartStateHolder()
}
