/*
 * Adds to OneSignal's IEventNotifier a check for whether permission can be requested and a suspend
 * prompt that returns a Boolean through its continuation.
 */
package notification;

import com.onesignal.common.events.IEventNotifier;

import kotlin.coroutines.Continuation;

public interface NotificationPermissionController extends IEventNotifier {
    boolean getCanRequestPermission();

    @Override
    boolean getHasSubscribers();

    Object prompt(boolean fallbackAllowed, Continuation<? super Boolean> continuation);

    @Override
    void subscribe(Object handler);

    @Override
    void unsubscribe(Object handler);
}
