package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * A slider of boosters; both properties are required.
 */
@JsonClass(generateAdapter = true)
data class BoosterSliderDTO(
    val boosters: List<BoosterDTO>,
    val slidingSpeed: Int
) : ContentContainerItemDTO(ContentItemTypes.BOOSTER_SLIDER)
