package app.session

import dagger.internal.Factory

/** A factory of the graph whose product needs nothing from the graph. */
abstract class ConstantFactory : Factory<Any>
