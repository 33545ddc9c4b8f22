/*
 * Holds one shared SwitchHelper built with mode 0.
 */
package app.misc;

public final class HelperInstances {
    public static final SwitchHelper helper = new SwitchHelper(0);
}
