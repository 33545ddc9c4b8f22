/*
 * Declares two coroutine-style backend calls that report a notification as received or as opened.
 * Each call takes an app id, a player id, a notification id and a push provider, and returns
 * Object in the shape Kotlin suspend functions take.
 */
package app.notification.backend;

import com.onesignal.common.exceptions.BackendException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;

import platform.b_2;

/**
 * Backend calls for notifications.
 */
public interface NotificationRequestService {
    public Object updateNotificationAsReceived(String appId, String playerId, String notificationId, b_2 pushProvider, Continuation<? super Unit> continuation) throws BackendException, JSONException;
    /**
     * Unlike the received call, this one declares only BackendException.
     */
    public Object updateNotificationAsOpened(String appId, String playerId, String notificationId, b_2 pushProvider, Continuation<? super Unit> continuation) throws BackendException;
}
