/*
 * Carries the display strings for two dialogs: an initial one with yes, no and not-now labels, and
 * a feedback one.
 */
package digital.riag.appsolution.models.ecom.response

data class AppRatingLabelsDTO(
    val initialDialogTitle: String,
    val initialDialogYes: String,
    val initialDialogNo: String,
    val initialDialogNotNow: String,

    val feedbackDialogTitle: String,
    val feedbackDialogSubtitle: String,
    val feedbackDialogActionTitle: String,
    val feedbackDialogCancelTitle: String,
)
