package app.store.data

import app.session.ConstantFactory
import app.session.SessionFactory

/** The factory of the store filters' mapper, which needs nothing from the graph. */
object FilterFactories {
    @JvmField
    val defaultFilters: ConstantFactory = SessionFactory(21)
}
