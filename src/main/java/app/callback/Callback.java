/*
 * Declares one callback that receives an Idle value through onEvent.
 */
package app.callback;

public interface Callback {
    public void onEvent(Idle data);
}
