/*
 * Resumes the held continuation with a failed Result carrying the exception whenever the task
 * reports failure.
 */
package app.coroutines

import app.tasks.TaskCallback
import kotlin.coroutines.Continuation

internal class ResultFailureCallback(private val continuation: Continuation<Nothing>) : TaskCallback {
    override fun onFailure(exception: Exception) =
        continuation.resumeWith(Result.failure(exception))
}
