/*
 * Coordinates one current and one queued bar record. It schedules their timeouts on a main-looper
 * Handler and posts show and dismiss messages to Presenter.handler. Timeout messages carry the
 * record itself as obj, so removeCallbacksAndMessages(record) cancels just that record's pending
 * timeout. Records hold their InfoMessage weakly, and a collected message makes dismissal report
 * false and makes showNext drop the record. pauseTimeout and resumeTimeout synchronize on lock,
 * and Host calls the other methods while holding it.
 */
package app.click;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SnackbarManager {
  public SnackbarRecord nextRecord;
  public SnackbarRecord currentRecord;
 
  public final Handler handler = new Handler(Looper.getMainLooper(), new app.handler.MessageCallback(this, 2));
  public final Object lock = new Object();

  /**
   * Creates the shared instance on the first call and returns that same object afterwards.
   */
  public static SnackbarManager getInstance() {

    if (instance == null) {
      instance = new  SnackbarManager();
    }
    return instance;
  }

  /**
   * Returns false without sending anything when the record's message has been collected, so the
   * caller can treat the record as gone.
   */
  public boolean sendDismissMessage(SnackbarRecord record, int event) {

    InfoMessage message = (InfoMessage) record.callback.get();
    if (message != null) {
      handler.removeCallbacksAndMessages(record);
      Handler presenterHandler = Presenter.handler;
      presenterHandler
          .sendMessage(
              presenterHandler.obtainMessage(
                  1, event, 0, message.content)); // Send a message to Presenter class to dismiss
      
      return true;
    }
    return false;
  }

  public static SnackbarManager instance;
  /**
   * Compares by identity, so null never matches.
   */
  public boolean isCurrent( InfoMessage message) {

    SnackbarRecord currentRecord = this.currentRecord;
    return currentRecord != null && message != null && currentRecord.callback.get() == message;
  }

  public void pauseTimeout( InfoMessage message) {

    synchronized (lock) {
      if (isCurrent(message)) {
        // The paused flag makes repeated pause calls harmless and lets resume reschedule only
        // once.
        if (!currentRecord.paused) {
          currentRecord.paused = true;
          handler.removeCallbacksAndMessages( currentRecord);
        }
      }
    }
  }

  public void resumeTimeout( InfoMessage message) {

    synchronized (lock) {
      if (isCurrent(message)) {
        if (currentRecord.paused) {
          currentRecord.paused = false;
          scheduleTimeout(currentRecord);
        }
      }
    }
  }

  /**
   * Example: -1 becomes 1500 ms, 0 or any other negative except -2 becomes 2750 ms, 4000 stays
   * 4000 ms, and -2 schedules nothing.
   */
  public void scheduleTimeout( SnackbarRecord record) {

    int duration = record.duration;
    if (duration == -2) {
      return;
    } 
    if (duration <= 0) {
      if (duration == -1) {
        duration = 1500;
      } else {
        duration = 2750;
      }
    }
    handler.removeCallbacksAndMessages(record); // Remove any previous messages for the record
    handler.sendMessageDelayed(Message.obtain(handler, 0, record),
        duration); // Schedule a new timeout message
  }

  // Show the next snackbar if available
  public void showNext() {

    // Promotes the queued record to current and posts its content to Presenter.handler with what
    // 0.
    SnackbarRecord record = nextRecord;
    if (record != null) {
    currentRecord = record;
    nextRecord = null;  
      InfoMessage message = (InfoMessage) record.callback.get();
      if (message != null) {
       Presenter.handler.sendMessage(Presenter.handler.obtainMessage(0, message.content));
      } else {
        currentRecord = null; // Clear the current record if no message is found
      }
      }
    }
  }
