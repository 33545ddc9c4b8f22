package app.session

/** The random source of the web views' sign-on tokens. */
typealias RandomProvider = java.security.SecureRandom
