package digital.riag.appsolution.models.response

/** The monthly savings list of a content container, as the server sends it. */
data class AggregateSavingsListDTO(
    val savings: List<Any>,
) : ContentContainerItemDTO(ContentItemTypes.AGGREGATE_SAVINGS_MONTHLY_LIST)
