/*
 * Pairs a username with a password, compared and hashed by value.
 */
package app.session

data class BasicAuthCredentials(
    val username: String,
    val password: String,
)
