package app.cart;

/**
 * Stateless singleton marker; equality is by type, so any EmptyCart equals INSTANCE.
 */
public final class EmptyCart extends ItemState {
    public static final EmptyCart INSTANCE = new EmptyCart();

    public final String toString() {
        return "EmptyCart";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Constant hash stays consistent with type-based equals.
        return 487127998;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EmptyCart);
    }
}
