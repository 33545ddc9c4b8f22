/*
 * ContentSection with optional card and member numbers and a required binaryCard string.
 */
package app.content

data class LoyaltyCardLoggedIn(
    val cardNumber: String?,
    val memberNumber: String?,
    val binaryCard: String
) : ContentSection
