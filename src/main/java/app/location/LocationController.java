/*
 * A location source contract with suspending start (resumes with Boolean) and stop (resumes with
 * Unit), the last known Location, and handler subscription from IEventNotifier.
 */
package app.location;

import android.location.Location;

import com.onesignal.common.events.IEventNotifier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LocationController extends IEventNotifier {
    @Override
    boolean getHasSubscribers();
    Location getLastLocation();
    Object start(Continuation<? super Boolean> continuation);
    Object stop(Continuation<? super Unit> continuation);
    @Override
    void subscribe(Object handler);
    @Override
    void unsubscribe(Object handler);
}
