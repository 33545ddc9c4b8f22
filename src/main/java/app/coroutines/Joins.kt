/** Joins the coroutine scope type the connect screen's suspend lambdas take to kotlinx coroutines. */
package app.coroutines

/**
 * An alias only: both names are the same type and interchangeable.
 */
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
