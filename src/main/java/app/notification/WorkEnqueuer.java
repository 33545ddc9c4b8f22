/*
 * Declares one method that takes a JSON payload, a tag, a timestamp and job flags, and returns a
 * boolean outcome.
 */
package app.notification;

import android.content.Context;

import org.json.JSONObject;

public interface WorkEnqueuer {
  public boolean beginEnqueueingWork(
      Context context,
      String tag,
      int requestBackoffDuration,
      JSONObject jsonPayload,
      long timestamp,
      boolean pausesJob,
      boolean needsJobService);
}
