/*
 * Creates a bar attached to a suitable ancestor of a view and adjusts how long it stays shown.
 * make walks up from the given view to pick a parent, inflates one of two content layouts
 * depending on theme attributes, sets the message text and duration, and returns the Host.
 * scheduleTimeout then turns duration into an accessibility-adjusted value. Under
 * SnackbarManager.lock, it writes that value into the current or queued SnackbarRecord, and it
 * shows the queued record when there is no current one to dismiss.
 */
package app.click;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.penny.app.R;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class Host extends Presenter {
  /**
   * Read by scheduleTimeout for recommended timeouts and for the touch-exploration state.
   */
  public final AccessibilityManager accessibilityManager;
  /**
   * When true, it adds FLAG_CONTENT_CONTROLS on API 29 and later, and it can make the bar
   * indefinite on older APIs.
   */
  public boolean hasAction;
  /**
   * make reads index 0 and index 1, and both must resolve for the mtrl layout to be chosen.
   */
  public static final int[] SNACKBAR_STYLE_ATTRS = {
    R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle
  };
  public Host(Context context,  ViewGroup parent, SnackbarContentLayout content,  SnackbarContentLayout callback) {
    super(context, parent, content,  callback);
    accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
  }

  public static Host make(View view, CharSequence text,  int duration) {
      ViewGroup parent = null;
      // A CoordinatorLayout or the android.R.id.content FrameLayout ends the walk. Any other
      // FrameLayout becomes the fallback and is overwritten by higher ones, so the topmost one
      // wins if neither is found.
      while (true) {
        if (view instanceof CoordinatorLayout) {
          parent = (ViewGroup) view;
          break;
        } else if (view instanceof FrameLayout) {
          if (view.getId() == android.R.id.content) {
            parent = (ViewGroup) view;
            break;
          } else {
            parent = (ViewGroup) view;
          }
        }
        if (view != null) {
          ViewParent parentView = view.getParent();
          view = parentView instanceof View ? ((View) parentView) : null;
        }
        // Reached after passing the root, or at once when view was null. In that case parent stays
        // null unless a FrameLayout was seen.
        if (view == null) {
          break;
        }
      }

      if (parent != null) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
         TypedArray ta = context.obtainStyledAttributes(SNACKBAR_STYLE_ATTRS);
         int count = ta.getResourceId(0, -1);
         int imageResId = ta.getResourceId(1, -1);
        ta.recycle();

         SnackbarContentLayout content;
        // Either attribute missing (-1) selects the design layout. For example, a theme that
        // defines only snackbarButtonStyle gets design_layout_snackbar_include.
        if (count == -1 || imageResId == -1) {
          content =
              (SnackbarContentLayout)
                  inflater.inflate(
                      R.layout.design_layout_snackbar_include, parent, false);
        } else {
          content =
              (SnackbarContentLayout)
                  inflater.inflate(
                      R.layout.mtrl_layout_snackbar_include, parent, false);
        }

         // The same inflated content view is passed both as the content argument and as the
         // callback argument.
         Host callback = new  Host(context, parent, content,  content);
         // The message view comes from the first child of container, cast to
         // SnackbarContentLayout.
         TextView tv = ((SnackbarContentLayout) callback.container.getChildAt(0)).getMessageView();
        tv.setText(text);
        callback.duration = duration;
        return callback;
      }

    // Thrown when the path up to the root holds no CoordinatorLayout and no FrameLayout.
    throw new IllegalArgumentException(
        "No suitable parent found from the given view. Please provide a valid view.");
  }

  public final void scheduleTimeout() {
    SnackbarManager snackbarManager = SnackbarManager.getInstance();
    int originalDuration = duration;
    int finalDuration = originalDuration;
    // -2 means the bar stays until dismissed
    if (duration != -2) {
      // On API 29 and later, the system recommends a timeout from the icons and text flags, plus
      // the controls flag when hasAction is set.
      if (Build.VERSION.SDK_INT >= 29) {
        int flags =
            AccessibilityManager.FLAG_CONTENT_ICONS
                | AccessibilityManager.FLAG_CONTENT_TEXT
                | (hasAction ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0);
        finalDuration = (accessibilityManager.getRecommendedTimeoutMillis(originalDuration, flags));
      } else {
        // Before API 29, a bar with an action never times out while touch exploration is on.
        if (hasAction && accessibilityManager.isTouchExplorationEnabled()) {
          finalDuration = -2;
        }
      }
    }
    InfoMessage message = this.message;
    synchronized (snackbarManager.lock) {
    // If this bar is showing, its pending timeout is dropped and rescheduled with the new
    // duration, and nothing else changes.
    if (snackbarManager.isCurrent(message)) {
      SnackbarRecord current = snackbarManager.currentRecord;
      current.duration = finalDuration;
      snackbarManager.handler.removeCallbacksAndMessages(current);
      snackbarManager.scheduleTimeout(snackbarManager.currentRecord);
      return;
    }
    // Otherwise the duration goes to the queued record when that record is this bar's. If it is
    // not, a new record for this bar replaces whatever was queued.
    if ((snackbarManager.nextRecord != null) && message != null && snackbarManager.nextRecord.callback.get() == message) {
      snackbarManager.nextRecord.duration = finalDuration;
    } else {
      // It's another record, lets create a new record and give it the new duration
      snackbarManager.nextRecord = new SnackbarRecord(finalDuration, message);
  }
    SnackbarRecord record = snackbarManager.currentRecord;
    // A dismiss message with event 4 is posted for the current record. If there is no current
    // record, or its message was collected, the queued record is shown at once.
    if (record == null || !snackbarManager.sendDismissMessage(record, 4)) {
      snackbarManager.currentRecord = null;
      snackbarManager.showNext();
    }
   }
  }
}
