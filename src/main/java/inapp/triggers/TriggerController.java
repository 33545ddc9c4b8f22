/*
 * Contract for checking an in-app message's triggers, plus subscribe, unsubscribe and a subscriber
 * check re-declared from i_2.
 */
package inapp.triggers;

import com.onesignal.common.events.i_2;
import com.onesignal.inAppMessages.internal.b_2;

import java.util.Collection;

public interface TriggerController extends i_2 {
   boolean messageHasOnlyDynamicTriggers(b_2 message);

   boolean evaluateMessageTriggers(b_2 message);

   boolean isTriggerOnMessage(b_2 message, Collection<String> triggerIds);

   @Override
   void subscribe(Object handler);

   @Override
   boolean getHasSubscribers();

   @Override
   void unsubscribe(Object handler);
}
