package app.cart;

import flow.FlowFactory;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holds one state object created once per holder instance.
 */
public final class CartStateHolder {
    public final MutableSharedFlow<Object> state = FlowFactory.create(0, 0, null, 7);
}
