/*
 * Listener callbacks for start, stop, clear and dismiss events.
 */
package messaging;

public interface ListenerCallbacks {
    void onStarted();
    void onStopped();
    void onCleared();
    void onDismissed();
}
