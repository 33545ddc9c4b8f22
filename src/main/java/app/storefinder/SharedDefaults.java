package app.storefinder;

import app.session.SessionFactory;

/**
 * Holds one shared SessionFactory created when the class loads.
 */
public abstract class SharedDefaults {
    public static final SessionFactory sharedDispatcher;
    static {
        sharedDispatcher = new SessionFactory(22);
    }
}
