package tasks

/** Completes a Play services task (its TaskCompletionSource, under the name the shrinker gave it). */
class TaskCompletion : com.google.android.gms.tasks.TaskCompletionSource<Any?>()
