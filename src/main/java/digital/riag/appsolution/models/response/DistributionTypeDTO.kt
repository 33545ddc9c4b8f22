package digital.riag.appsolution.models.response

/**
 * How an order reaches the customer, read by name.
 */
enum class DistributionTypeDTO {
    /**
     * Values are read by name, so reordering leaves parsing alone but changes ordinal.
     */
    DELIVERY,
    CLICK_AND_COLLECT
}
