package memorycache

import android.graphics.Bitmap

/** A key of the image memory cache. */
class CacheKey(val key: String)

/** A bitmap held by the image memory cache with its extras. */
class CachedBitmap(val bitmap: Bitmap, val extras: Map<*, *>)

/** The image loader's bitmap memory cache (merged by the shrinker). */
interface BitmapMemoryCache {
    /**
     * Stores the bitmap together with its extras under this key.
     */
    fun set(key: CacheKey, result: Bitmap, options: Map<*, *>, length: Int)

    fun trimMemory(id: Int)

    /**
     * Null means no bitmap is held for the key.
     */
    fun get(resId: CacheKey): CachedBitmap?
}
