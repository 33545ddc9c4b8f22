/*
 * Carries an error code and message, optionally paired with a tracking action.
 */
package digital.riag.appsolution.models.ecom.error

import digital.riag.appsolution.models.ecom.tracking.TrackingActionDTO

data class ErrorDTO(
    val errorCode: String,
    val errorMessage: String,
    val trackingAction: TrackingActionDTO? = null
)
