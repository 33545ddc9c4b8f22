/*
 * Abstract base whose every instance carries its ContentItemTypes value in type.
 */
package digital.riag.appsolution.models.response

abstract class ContentPageItemDTO(
        val type: ContentItemTypes
)
