/** Joins Compose runtime's state factories under the name the files import from `statefactory`. */
package statefactory

object StateFunctions {
    /**
     * Returns a MutableFloatState, which holds the float without boxing it.
     */
    fun mutableFloatStateOf(value: Float) = androidx.compose.runtime.mutableFloatStateOf(value)
}
