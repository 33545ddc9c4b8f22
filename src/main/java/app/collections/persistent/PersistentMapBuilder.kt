/*
 * Mutable map whose build method returns a PersistentMap result.
 */
package app.collections.persistent

public interface PersistentMapBuilder<K, V> : MutableMap<K, V> {

    public fun build(): PersistentMap<K, V>
}
