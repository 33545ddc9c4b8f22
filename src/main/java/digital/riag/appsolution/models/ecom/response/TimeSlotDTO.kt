/*
 * Describes one time slot: an id, a display time range, the instant of the last order and a
 * rich-text fee, plus an optional trailing icon.
 */
package digital.riag.appsolution.models.ecom.response

import com.squareup.moshi.JsonClass

import digital.riag.appsolution.models.response.ImageDTO

import io.swagger.v3.oas.annotations.media.Schema

import java.time.Instant

/**
 * trailingIcon is the only field with a default, so only its presence has to be tracked when
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class TimeSlotDTO(
    val id: String,
    @Schema(
        description = "contains the start and end time of the timeslot",
        example = "20:00 - 23:00"
    )
    val time: String,
    @Schema(
        description = "ISO8601 String",
        example = "2023-04-13T21:00:00Z"
    )
    val lastOrderTime: Instant,
    @Schema(description = "RichText", example = "<s>5,00 €</s>")
    val baseFee: String,
    val trailingIcon: ImageDTO?=null
)
