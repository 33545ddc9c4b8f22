package app.session;

/**
 * Shared factories for ids zero and one, returning InfoMessage and TimeProvider.
 */
public abstract class FactoryConstants {
    public static final SessionFactory first = new SessionFactory(0);
    public static final SessionFactory second = new SessionFactory(1);
}
