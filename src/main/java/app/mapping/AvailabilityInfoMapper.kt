package app.mapping

import base.ComposeUtils
import digital.riag.appsolution.models.response.AvailabilityInfo

/** Availability info mapper of the article mapper; the domain keeps the parcelable response type. */
class AvailabilityInfoMapper : ComposeUtils() {
    /**
     * Returns a shallow copy: the result is a new instance, but nested values stay shared with the
     * response.
     */
    fun toDomain(from: AvailabilityInfo): AvailabilityInfo = from.copy()
}
