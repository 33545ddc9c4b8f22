/*
 * Holds one bar's display duration and paused flag, plus a weak reference to its InfoMessage.
 */
package app.click;

import java.lang.ref.WeakReference;

public final class SnackbarRecord {
  public final WeakReference callback;
  public boolean paused;
  public int duration;

  public SnackbarRecord(int duration, InfoMessage message) {
    this.callback = new WeakReference(message);
    this.duration = duration;
  }
}
