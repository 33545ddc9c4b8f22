package digital.riag.appsolution.models.response

// Messages of the deprecated content items.
const val DEPRECATED_MESSAGE_POINTS_COLLECTOR = "Points collector items are no longer sent"
/**
 * This equals the simple name of ContentContainerDTO and won't follow a rename.
 */
const val CMS_PROPERTY_PAGES_POINTS_COLLECTOR = "ContentContainerDTO"
