/*
 * Single-method callback that receives the notification permission state as a boolean.
 */
package notification;

public interface NotificationPermissionListener {
    void onNotificationPermissionChanged(boolean hasPermission);
}
