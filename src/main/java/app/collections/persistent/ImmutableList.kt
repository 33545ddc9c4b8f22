/*
 * Marker type that is a read-only List and declares no members of its own.
 */
package app.collections.persistent

public interface ImmutableList<out E> : List<E>, Collection<E>
