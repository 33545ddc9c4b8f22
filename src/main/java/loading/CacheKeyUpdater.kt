package loading

import java.security.MessageDigest

/** Adds an option's value to the digest of a cache key (an image loader's option type, merged by the shrinker). */
interface CacheKeyUpdater {
    /**
     * A digest depends on the order of its updates, so options must be fed in a fixed order.
     */
    fun update(id: ByteArray, size: Any?, md: MessageDigest)
}
