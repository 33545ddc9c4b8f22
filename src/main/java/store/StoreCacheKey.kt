package store

/**
 * Value of a request's Cache-Key header: [Cache] asks for the cached response, [Network] for a
 * fresh one from the server, [PRECACHE] for a fresh one that is kept for later cached reads.
 */
enum class StoreCacheKey {
    /**
     * The declaration order sets each value's ordinal, so reordering changes ordinal and compareTo
     * results.
     */
    Cache,
    Network,
    PRECACHE
}
