package digital.riag.appsolution.models.response

/**
 * An item of a content container; each subclass fixes its item type. Container items can also
 * stand directly on a content page.
 */
abstract class ContentContainerItemDTO(
    itemType: ContentItemTypes
) : ContentPageItemDTO(itemType)
