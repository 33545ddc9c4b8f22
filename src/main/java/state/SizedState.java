/*
 * ViewState subclass holding one int state, created from the constructor argument through
 * ItemCarousel.createIntState.
 */
package state;

import runtime.IntStateHolder;
import shared.ItemCarousel;

public final class SizedState
        extends ViewState{

    public final IntStateHolder size;

    public SizedState(int size1) {
        this.size = ItemCarousel.createIntState(size1);
    }
}
