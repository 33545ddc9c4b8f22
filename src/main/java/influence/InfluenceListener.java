package influence;

import java.util.List;

/**
 * Callbacks that record notification and in-app message events for later influence lookup.
 */
public interface InfluenceListener {
    void onDirectInfluenceFromNotification(String notificationId);
    void onDirectInfluenceFromIAM(String messageId);
    void onNotificationReceived(String notificationId);
    void onInAppMessageDisplayed(String messageId);
    void onInAppMessageDismissed();
    List<Influence> getInfluences();
}
