package review

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/** Shows Play's in-app review once Play handed its review flow; a failed request shows nothing. */
class ReviewFlowListener(private val activity: Activity) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        // The result is read only after success, because reading it from a failed task throws.
        // Each completion creates a new review manager.
        if (task.isSuccessful) ReviewManagerFactory.create(activity).launchReviewFlow(activity, task.result)
    }
}
