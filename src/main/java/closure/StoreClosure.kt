package closure

/** Temporary closure state of a store as the store finder shows it. */
sealed class StoreClosure

/** No temporary closure today or within the next month. */
data object NotClosed : StoreClosure()
