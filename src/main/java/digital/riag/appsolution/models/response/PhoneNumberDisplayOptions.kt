package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

/**
 * Three phone number presentation choices that Moshi's standard enum support handles, with no
 * dedicated adapter class.
 */
@JsonClass(generateAdapter = false)
enum class PhoneNumberDisplayOptions {
  CLICKABLE_PHONE_NUMBER,
  PHONE_NUMBER,
  NO_PHONE_NUMBER
}
