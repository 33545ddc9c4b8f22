package app.inject;

import dagger.internal.Provider;

/**
 * Provider type accepted by {@link ScopedProvider#of}.
 */
public interface ContextProvider extends Provider {
}
