/*
 * Casts the given processor to OneSignal's restore processor and forwards the notification and
 * delay.
 */
package app.notifications

import app.notificationdata.Notification
import com.onesignal.notifications.internal.restoration.impl.NotificationRestoreProcessor

/** Dispatches [NotificationRestoreProcessor.processNotification] with a default delay of 0. */
object NotificationProcessingDefaults {
    /**
     * Any processor that is not a NotificationRestoreProcessor makes the cast throw
     * ClassCastException.
     */
    suspend fun processNotification(
        processor: NotificationProcessor,
        notification: Notification,
        delay: Int = 0,
    ) =
        (processor as NotificationRestoreProcessor).processNotification(notification, delay)
}
