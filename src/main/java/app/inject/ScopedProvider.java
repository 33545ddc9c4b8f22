package app.inject;

import dagger.internal.Provider;

/**
 * A provider that calls its delegate only once and memoizes the result for future requests.
 */
public final class ScopedProvider implements Provider {

    /**
     * Sentinel marking "not yet computed"; a distinct object so that null can be memoized as a
     * real result.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    public volatile Object instance;

    /**
     * Takes a {@link ContextProvider} and returns a scoped provider, calling
     * the original provider only the first time {@code get} is called. If {@code
     * provider} is already scoped, then the provider is returned as-is.
     */
    public static Provider of(ContextProvider provider) {
        // ensure we don't re-memoize
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scoped = new ScopedProvider();
        scoped.instance = UNINITIALIZED;
        scoped.delegate = provider;
        return scoped;
    }

    @Override
    public final Object get() {
        Object result = instance;

        // Double-checked locking: the unsynchronized read is the fast path once instance is set,
        // and volatile makes the published value visible to other threads.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have finished initialization
                // between the first check and acquiring the monitor.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();

                    // If delegate.get() re-entered this provider on the same thread, instance may
                    // already hold a value; a different one means two competing results.
                    Object prevResult = instance;
                    if (prevResult != UNINITIALIZED && prevResult != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: " + prevResult + " & " + result + ". "
                                        + "This is likely due to a circular dependency.");
                    }
                    // Write instance before clearing delegate, so a reader that sees the sentinel
                    // still finds a delegate to call.
                    instance = result;

                    // Null out the reference to the provider. We are never going to need it again,
                    // so we can make it eligible for GC.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
