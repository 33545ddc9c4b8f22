/*
 * Holds three process-wide shared flows, created once when the class initializes, so all code
 * reading these fields shares the same instances.
 */
package app.networkstate;

import flow.FlowFactory;
import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class ChannelHolder {

    public static final MutableSharedFlow<Object> refreshChannel;

    public static final MutableSharedFlow<Object> reloadChannel;

    public static final MutableSharedFlow<Object> eventChannel;

    static {
        refreshChannel = FlowFactory.create(0, 0, null, 7);
        reloadChannel = FlowFactory.create(0, 0, null, 7);
        // eventChannel gets a different final argument from the other two.
        eventChannel = FlowFactory.create(0, 0, null, 6);
    }
}
