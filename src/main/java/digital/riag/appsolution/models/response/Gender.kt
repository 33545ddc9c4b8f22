/*
 * Values that Moshi's standard enum adapter matches by exact constant name, case included.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Gender {
    Family,
    Company,
    Male,
    Female
}
