/** Joins the name the content cache's initializer extends to the holder of a feature's component. */
package startup

/**
 * An alias, so extending Initializer is extending ComponentHolder itself.
 */
typealias Initializer<T> = component.ComponentHolder<T>
