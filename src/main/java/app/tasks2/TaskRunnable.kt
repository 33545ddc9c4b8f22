/*
 * Packs many unrelated deferred jobs into one Runnable. The constructor's kind picks a branch in
 * run, and that branch casts owner, subject and payload to the types it expects, so a wrong kind
 * or argument order fails with ClassCastException only when run executes. The branches cover emoji
 * metadata loading, view and fragment transition steps, job-tracker completion, task chaining,
 * intent handling and HTTP callback delivery.
 */
package app.tasks2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.b2_2
import androidx.fragment.app.e_2
import androidx.fragment.app.n1_2
import androidx.fragment.app.n_2
import androidx.fragment.app.s1_2
import androidx.fragment.app.u1_2

import com.lansano.otpublishers.headless.Internal.Helper.a_2
import com.lansano.otpublishers.headless.Internal.Helper.k_2

import common.ArticleItemKt
import database.QueryDatabase
import emoji.EmojiLoader
import emojiconfig.EmojiConfigs
import futures.CallbackFuture
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback
import ids.JobIds
import logging.Logger
import messaging.IntentProcessor
import tasks.PendingTask
import tasks.TaskCompletion
import taskutil.CompletionForwarder
import taskutil.TaskExecutors
import work.ContentPageState
import work.JobTracker

import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

import org.json.JSONObject

public class TaskRunnable(
    public val owner: Any,
    public final val subject: Any,
    public final val payload: Any,
    public final val kind: Int,
) : Runnable {
                 /**
                  * Kinds 0 to 10 have their own branch; every other value, including negative
                  * ones, falls through to the failure-callback branch at the end.
                  */
                 override fun run() {
                     when(kind){
                         0 -> {
    val loader = owner as EmojiLoader
    val editText = subject as ArticleItemKt
    val executor = payload as ThreadPoolExecutor
    // A null config is thrown as a RuntimeException so that it lands in the catch below.
    try {
        val emojiCompat = EmojiConfigs.create(loader.context)
            ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
        val mapper = emojiCompat.metadataLoader as LinkMapper
        // The executor is set under the mapper's lock before load is called, so it is already in
        // place when loading starts.
        synchronized(mapper.lock) {
            mapper.executor = executor
        }
        emojiCompat.metadataLoader.load(ArticleCallback(editText, executor))
    } catch (t: Throwable) {
        editText.onFailed(t)
        executor.shutdown()
    }
}
1 -> {
    val parent = owner as ViewGroup
    val view = subject as View
    val fragment = payload as e_2
    parent.endViewTransition(view)
    fragment.c.a.c(fragment)
}
2 -> {
    val fragment = owner as b2_2
    val releaser = subject as b2_2
    val controller = payload as n_2
    val inFragment = fragment.c
    val outFragment = releaser.c
    val reverse = controller.o
    val sharedElements = controller.n
    val impl: s1_2? = n1_2.a
    // When reverse is set, only the outgoing side's callback is fetched and the branch returns
    // early.
    if (reverse) {
        outFragment.getEnterTransitionCallback()
        return
    }
    inFragment.getEnterTransitionCallback()
}
3 -> {
    val helper = owner as u1_2
    val recyclerView = subject as View
    val view = payload as Rect
    u1_2.j(view, recyclerView)
}
4 -> {
    val database = owner as QueryDatabase
    val string = subject as String
    val list = payload as List<*>
    throw NullPointerException()
}
5 -> {
    val tracker = owner as JobTracker
    val future: Future<*> = subject as CallbackFuture<*>
    val job = payload as ContentPageState
    val str = JobTracker.TAG
    // This defaults to true, so an interrupted or failed future still asks for a reschedule; only
    // a completed future whose result is false turns it off.
    var shouldReschedule = true
    try {
        // Blocks the running thread until the future finishes.
        val canReschedule = future.get()
        shouldReschedule = canReschedule as Boolean
    } catch (e: InterruptedException) {
        // Keep the default of rescheduling.
    } catch (e: ExecutionException) {
        // Keep the default of rescheduling.
    }
    var workSpecId: String
    // Lookup, removal and listener notification run as one step for anyone else who holds the
    // tracker lock.
    synchronized(tracker.lock) {
        val generationalId = JobIds.generationalId(job.workSpec)
        workSpecId = generationalId.workSpecId
        val pendingJobs = tracker.pendingJob(workSpecId)
        // Only drop the entry while it still refers to this job.
        if (pendingJobs === job) {
            tracker.removeJob(workSpecId)
        }
        Logger.get().debug(str, "${JobTracker::class.java.simpleName} $workSpecId executed; reschedule = $shouldReschedule")
        // Every listener is told, even when the pending entry was a different job and stayed in
        // place.
        for (listener in tracker.listeners) {
            listener.onExecuted(generationalId, shouldReschedule)
        }
    }
}
6 -> {
    val callable = owner as Callable<*>
    val executor = subject as Executor
    val completion = payload as TaskCompletion
    val executorService: ExecutorService? = TaskExecutors.executor
    try {
        // The callable must return a PendingTask, which is registered on the given executor with a
        // CompletionForwarder that wraps completion.
        val task = callable.call() as PendingTask
        task.onComplete(executor, CompletionForwarder(1, completion))
    } catch (e: Exception) {
        completion.fail(e)
    }
}
7 -> {
    val processor = owner as IntentProcessor
    val intent = subject as Intent
    val completion = payload as TaskCompletion
    val counter = IntentProcessor.counter
    try {
        processor.handleIntent(intent)
    } finally {
        completion.complete(null)
    }
}
8 -> com.onesignal.core.internal.application.impl.n_2.b(
    owner as com.onesignal.core.internal.application.impl.n_2,
    subject as Runnable,
    payload as com.onesignal.core.internal.application.impl.n_2
)
9 -> {
    val concreteOTPublishersHeadlessSDK = owner as k_2
    val context = subject as Context
    val returnPurposes = payload as JSONObject
    k_2.b(context, returnPurposes)
}
10 -> {
    val call = owner as a_2
    val callback = subject as ResponseCallback
    val response = payload as HttpResponse
    val httpCall = call.t as HttpCall
    // A canceled call reports an IOException with the message Canceled instead of delivering the
    // response, even when a response arrived.
    if (httpCall.state.isCanceled()) {
        callback.onFailure(httpCall, IOException("Canceled"))
    } else {
        callback.onResponse(httpCall, response)
    }
}
else -> {
    val call = owner as a_2
    val callback = subject as ResponseCallback
    val error = payload as Throwable
    callback.onFailure(call.t as HttpCall, error)
}

    }

}
}
