package store

/**
 * Value of a request's Cache-Key header: [Cache] asks for the cached response, [Network] for a
 * fresh one from the server.
 */
enum class StoreCacheKey {
    Cache,
    Network
}
