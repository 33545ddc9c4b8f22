/*
 * Notification-kind message that hands out its MessageRef through getMessage.
 */
package messaging;

public interface NotificationMessage {
    MessageRef getMessage();
}
