/*
 * Holds the message for a closure in effect today.
 */
package closure

data class Ongoing(val message: String) : StoreClosure()
