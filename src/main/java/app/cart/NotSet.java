package app.cart;

/**
 * Singleton marker for a state that has not been assigned yet.
 */
public final class NotSet extends ItemState {
    public static final NotSet INSTANCE = new NotSet();

    public final String toString() {
        return "NotSet";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Constant hash matches the type-only equality below.
        return -1586916226;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NotSet);
    }
}
