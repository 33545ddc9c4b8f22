package keyvalue

import app.session.ConstantFactory
import app.state.ReactiveStore

/** Makes the app's reactive store, which needs nothing from the graph. */
object KeyValueModelFactory : ConstantFactory() {
    /**
     * Each call makes a new store, with nothing shared between calls.
     */
    override fun get(): Any = ReactiveStore()
}
