/*
 * Suspend-style contract, taking a Continuation, for processing a notification intent given only a
 * Context.
 */
package notifications.intents;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationIntentProcessor {
   Object processFromContext(Context context, Intent intent, Continuation<? super Unit> continuation);
}
