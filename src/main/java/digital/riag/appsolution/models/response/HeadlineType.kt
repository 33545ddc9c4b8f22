package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Parsed by constant name, so server values must be exactly PAGE, SECTION or MENU.
 */
@JsonClass(generateAdapter = false)
enum class HeadlineType {
    PAGE, SECTION, MENU
}
