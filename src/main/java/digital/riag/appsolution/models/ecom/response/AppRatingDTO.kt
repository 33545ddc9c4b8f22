package digital.riag.appsolution.models.ecom.response

import digital.riag.appsolution.models.response.LinkDTO

/**
 * When and with which texts the app asks for a rating.
 */
data class AppRatingDTO(
    val showInitialDialogMinOrderCount: Int,
    val showDialogAgainInDays: ShowDialogAgainInDaysDTO,
    val labels: AppRatingLabelsDTO,
    val questionnaireLink: LinkDTO?
)
