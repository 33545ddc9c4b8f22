/*
 * Declares a list type whose add, addAll, removeAt, removeIf, set and indexed add each return a
 * PersistentList as their result. Its builder method hands out a VectorBuilder over the same
 * element type.
 */
package app.collections.persistent

import y0.ElementPredicate
import y0.VectorBuilder

public interface PersistentList<E> : ImmutableList<E>, Collection<E> {

    public fun builder(): VectorBuilder<E>

    public fun add(element: E): PersistentList<E>

    public fun addAll(elements: Collection<E>): PersistentList<E>

    public fun removeAt(index: Int): PersistentList<E>

    public fun removeIf(predicate: ElementPredicate): PersistentList<E>

    public fun set(index: Int, element: E): PersistentList<E>

    public fun add(index: Int, element: E): PersistentList<E>
}
