/*
 * Holds the message for a closure that starts later.
 */
package closure

data class Future(val message: String) : StoreClosure()
