/** Joins the shrinker's outlined composer sequences of a layout node (the `x.e_2` joins) under the names the files import from `groups`. */
package groups

import androidx.compose.runtime.Composer

object NodeGroups {
    /**
     * Both forward unchanged to x.e_2 with their arguments in the same order.
     */
    fun <T> setKeyHash(hash: Int, composer: Composer, value: Int, block: T.(Int) -> Unit) = x.e_2.m(hash, composer, value, block)
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        x.e_2.p(composer, first, second, third, fourth)
}
