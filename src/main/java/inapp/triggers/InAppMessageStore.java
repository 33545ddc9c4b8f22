/*
 * q_2 subclass passing ToolbarContainer.INSTANCE and fixed arguments to its constructor.
 */
package inapp.triggers;

import com.onesignal.common.modeling.q_2;

public final class InAppMessageStore extends q_2 {
   public InAppMessageStore() throws Exception {
      super(ToolbarContainer.INSTANCE, null, null, 6, null);
   }
}
