/** Joins the shrinker's outlined composer sequences (the `x.e_2` joins) under the names the files import from `composegroups`. */
package composegroups

import androidx.compose.runtime.Composer

/**
 * Each function only forwards to x.e_2, with its arguments in the same order.
 */
object GroupFunctions {
    fun endAndReadRemembered(composer: Composer, isNode: Boolean, key: Int) = x.e_2.i(composer, isNode, key)
    fun <T> updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) = x.e_2.m(hash, composer, value, block)
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        x.e_2.p(composer, first, second, third, fourth)
}
