package app.cart;

import ap.h1_2;
import ap.i1_2;

/**
 * Holds one state object created once per holder instance.
 */
public final class CartStateHolder {
    public final h1_2 state = i1_2.b(0, 0, null, 7);
}
