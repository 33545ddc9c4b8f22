/*
 * Serves one lazy list's items to the lazy layout. Keys and indices come from a range-limited
 * key/index map, and sizes and content types come from the list's state holder. ScreenEffects kind
 * 0 builds a provider from the list state, the current holder and the nearest visible range. Each
 * item is composed inside a pinnable wrapper, and a replay lambda is registered so Compose can
 * recompose a single item. Equality depends only on the state holder.
 */
package app.compose.lambdas

import foundation.ItemContentLambda
import lambdas.ComposableLambdas
import lazylayout.ItemProvider
import lazylayout.KeyIndexMap
import lazylayout.PinnableItems
import lazylayout.RangeKeyIndexMap
import runtime.Composer
import runtime.ComposerImpl

/**
 * getItemProvider is typed as the KeyIndexMap interface, although the constructor takes the
 * range-based implementation.
 */
class LazyItemProvider(
    @JvmField val listState: ListState,
    @JvmField val stateHolder: ListStateHolder,
    @JvmField val getProviderState: ValueHolder,
    getItemProvider: RangeKeyIndexMap
) : ItemProvider {
    @JvmField val getItemProvider: KeyIndexMap = getItemProvider

    /**
     * Counts the holder's intervals, not the map's range, so items outside the nearest range still
     * count toward the size.
     */
    override fun getSize(): Int = this.stateHolder.intervals().size

    /**
     * Keys outside the map's range come back null from the map and are taken from the holder.
     */
    override fun getKey(item: Int): Any = this.getItemProvider.getKey(item) ?: this.stateHolder.getKey(item)

    override fun getIndex(index: Any?): Int = this.getItemProvider.getIndex(index)

    override fun getType(item: Int): Any? = this.stateHolder.getContentType(item)

    /**
     * Wraps the item in a restart group so it can recompose by itself, and pins it via the list
     * state's pinned items. The flag value moves bits 1 to 3 of changed into bits 4 to 6 and ORs
     * in constant bits: changed 6 gives 0x30 after the mask, so the result is 0xe38.
     */
    override fun Item(item: Int, key: Any?, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-462424778)
        PinnableItems.PinnableItem(
            key,
            item,
            listState.pinnedItems,
            ComposableLambdas.rememberLambda(composerImpl, -824725566, ItemContentLambda(this, item, 1)),
            composerImpl,
            changed shl 3 and 0x70 or 0xe08
        )
        // endRestartGroup returns null when nothing in the group can be restarted, and then no
        // replay lambda is stored.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Switch 0 routes the replay back to this Item with the same index, key and changed
            // bits.
            scope.updateBlock = ComposableLambda(this, item, key, changed, 0)
        }
    }

    /**
     * Two providers that share a state holder count as equal even when their list states or maps
     * differ, and hashCode is kept consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyItemProvider) {
            return false
        }
        return this.stateHolder == other.stateHolder
    }

    override fun hashCode(): Int {
        return this.stateHolder.hashCode()
    }
}
