package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Two travel modes that Moshi's standard enum support handles, with no dedicated adapter class.
 */
@JsonClass(generateAdapter = false)
enum class NavigationType {
  DRIVING,
  WALKING,
}
