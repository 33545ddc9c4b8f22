package app.inject;

/**
 * Provider type accepted by {@link ScopedProvider#of}.
 */
public interface ContextProvider extends xm.a_2 {
}
