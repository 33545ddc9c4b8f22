/*
 * Holds final references to a screen's coordinator, toolbar, message TextView and content
 * LinearLayout, all set once by the constructor.
 */
package app.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ViewBinding {
	
  public final LinearLayout contentLayout;
  public final CoordinatorLayout coordinator;
  
  public final Toolbar toolbar; 
  public final TextView messageView;
  
  /**
   * Arguments map by position: messageAndInfoView fills messageView, snackbarActionLayout fills
   * contentLayout and rootLayout fills toolbar.
   */
  public ViewBinding(
      CoordinatorLayout coordinator, TextView messageAndInfoView, LinearLayout snackbarActionLayout, Toolbar rootLayout) {
    this.coordinator = coordinator;
    this.messageView = messageAndInfoView;
    this.contentLayout = snackbarActionLayout;
    this.toolbar = rootLayout;
  }
 
}
