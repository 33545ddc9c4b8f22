package app.cart;

/**
 * Stateless singleton marker for the loading state, compared by type.
 */
public final class Loading extends ItemState {
    public static final Loading INSTANCE = new Loading();

    public final String toString() {
        return "Loading";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Constant hash keeps hashCode consistent with equals.
        return 553160493;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Loading);
    }
}
