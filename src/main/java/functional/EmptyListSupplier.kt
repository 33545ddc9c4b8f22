/*
 * Supplies an empty list on each call, typed List<Nothing> so it fits any element type.
 */
package functional

val EmptyListSupplier: () -> List<Nothing> = { emptyList() }
