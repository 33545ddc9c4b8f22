package app.storefinder;

import app.session.SessionAction;

/**
 * Holds one shared SessionAction created when the class loads.
 */
public abstract class SharedDefaults {
    public static final SessionAction sharedDispatcher;
    static {
        sharedDispatcher = new SessionAction(22);
    }
}
