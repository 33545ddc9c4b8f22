/*
 * Builds a table from Lifecycle.Event ordinals to case numbers 1 to 6, chosen by event name rather
 * than declaration order. ON_STOP gets 4 and ON_PAUSE 5, and events not listed keep 0. Each slot
 * is set in its own try, so an event constant missing at runtime leaves only its own slot at 0.
 */
package app.storefinder;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    // Lifecycle event ordinal to switch case index.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array's size is the runtime count of events, so every ordinal indexes within bounds.
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
