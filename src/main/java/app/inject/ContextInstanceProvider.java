/*
 * Hands back the context given at construction on every get call, with no lazy creation or
 * copying.
 */
package app.inject;

import android.content.Context;

/**
 * Provider of a single fixed context instance.
 */
public final class ContextInstanceProvider implements ContextProvider {

    public final Object instance;

    public ContextInstanceProvider(Context instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }
}
