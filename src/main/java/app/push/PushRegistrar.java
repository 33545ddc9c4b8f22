package app.push;

import kotlin.coroutines.Continuation;

/**
 * Registers the device for push notifications.
 */
public interface PushRegistrar {

    /**
     * Registers for push notifications.
     */
    Object registerForPush(Continuation<? super PushRegistrationResult> continuation);
}
