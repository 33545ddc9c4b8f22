/** Joins kotlinx.coroutines.flow under the names the files import from `flow`. */
package flow

/**
 * Renaming this alias breaks the imports of Collector from flow.
 */
typealias Collector<T> = kotlinx.coroutines.flow.FlowCollector<T>
