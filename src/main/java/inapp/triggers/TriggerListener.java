/*
 * Callback contract fired when a trigger changes or completes, or conditions change.
 */
package inapp.triggers;

public interface TriggerListener {
    void onTriggerChanged(String triggerId);

    void onTriggerCompleted(String triggerId);

    void onTriggerConditionChanged();
}
