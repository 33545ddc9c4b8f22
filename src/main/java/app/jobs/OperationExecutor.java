/*
 * An executor contract: it names the operations it handles and suspends while running a batch,
 * resuming with an OperationBatch.
 */
package app.jobs;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface OperationExecutor {
    List<String> getOperations();

    Object execute(List<? extends Operation> operations, Continuation<? super OperationBatch> continuation) throws Exception;
}
