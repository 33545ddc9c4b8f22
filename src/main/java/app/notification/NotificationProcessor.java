/*
 * Declares a Kotlin suspend-style processor for notification JSON data. The Object result is
 * either the value or a suspension marker.
 */
package app.notification;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface NotificationProcessor {
  public Object processNotificationData(
      Context context,
      int androidNotificationId,
      JSONObject data,
      boolean isRestoring,
      long timestamp,
      Continuation<? super Unit> continuation);
}
