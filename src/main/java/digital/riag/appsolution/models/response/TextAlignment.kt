/*
 * Three alignment constants, with no generated adapter requested from Moshi.
 */
package digital.riag.appsolution.models.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TextAlignment {
    RIGHT, LEFT, CENTER
}
