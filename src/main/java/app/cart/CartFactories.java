package app.cart;

import app.session.SessionFactory;

public abstract class CartFactories {

    public static final SessionFactory cartFactory;
    public static final SessionFactory emptyCartFactory;

    static {
        // Id seventeen builds CartManager and eighteen builds CartStateHolder; the field names do
        // not follow that pairing.
        emptyCartFactory = new SessionFactory(17);
        cartFactory = new SessionFactory(18);
    }

}
