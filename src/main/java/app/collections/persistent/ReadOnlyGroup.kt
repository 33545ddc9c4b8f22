/*
 * Marker type joining ReadOnlyCollection and Collection, declaring no members.
 */
package app.collections.persistent

public interface ReadOnlyGroup<out E> : ReadOnlyCollection<E>, Collection<E>
