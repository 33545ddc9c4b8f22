/*
 * Holds a required name and mail string as a ContentSection.
 */
package app.content

data class AccountWidgetLoggedIn(
    val name: String,
    val mail: String
) : ContentSection
