/*
 * Suspend-style contract, taking a Continuation, for handling an intent that opened an HMS
 * notification.
 */
package notifications.intents;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface HmsIntentHandler {
   Object handleHMSNotificationOpenIntent(Activity activity, Intent intent, Continuation<? super Unit> continuation);
}
