/*
 * Contract for a shared on/off flag and a permission request made as a Kotlin suspend call.
 */
package app.location.factory;

import kotlin.coroutines.Continuation;

public interface PermissionSharing {
    void setShared(boolean sharing) throws Exception;

    Object requestPermission(Continuation<? super Boolean> continuation);

    boolean isShared();
}
