package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Card states used as the required state field of PlasticCardInfoDTO, handled by Moshi's standard
 * enum support.
 */
@JsonClass(generateAdapter = false)
enum class PlasticCardState {
  LOGGED_OUT,
  CAN_BE_ORDERED,
  CAN_NOT_BE_ORDERED,
}
