/*
 * A queue contract: a fire-and-forget enqueue, or a suspending enqueue that resumes with a
 * Boolean.
 */
package app.jobs;

import kotlin.coroutines.Continuation;

public interface JobQueue {
    void enqueue(Operation operation, boolean waitForNewUser);
    Object enqueueAndWait(Operation operation, boolean waitForNewUser, Continuation<? super Boolean> continuation);
}
