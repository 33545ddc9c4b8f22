package app.session

/** A factory of the graph whose product needs nothing from the graph. */
abstract class ConstantFactory : sh.b_2<Any>
