package app.session3

/** Gives the base URLs of the backend chosen in the developer settings' API mode. */
interface BaseUrlProvider {
    /**
     * Interceptors match request URLs against this value by string prefix.
     */
    fun getApiUrl(): String

    fun getWebUrl(): String
}
