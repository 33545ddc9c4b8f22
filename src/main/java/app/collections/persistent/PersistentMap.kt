/*
 * Read-only Map type that can hand out a PersistentMapBuilder.
 */
package app.collections.persistent

public interface PersistentMap<K, V> : Map<K, V> {

    public fun builder(): PersistentMapBuilder<K, V>
}
