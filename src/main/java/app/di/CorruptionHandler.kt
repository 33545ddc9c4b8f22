/*
 * Supplies fallback preferences for DataStore corruption handlers; ServiceProvider passes the
 * shared instances to ReplaceFileCorruptionHandler, which calls invoke.
 */
package app.di

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Replaces a corrupted preferences file with empty preferences.
 * One instance per data store; [kind] tells them apart.
 */
internal class CorruptionHandler(private val kind: Int) : (CorruptionException) -> Preferences {

    /**
     * Every branch returns empty preferences and the exception is not read, so kind only separates
     * the instances.
     */
    fun handle(e: CorruptionException): Preferences = when (kind) {
        0 -> emptyPreferences()
        1 -> emptyPreferences()
        2 -> emptyPreferences()
        else -> emptyPreferences()
    }

    /**
     * invoke lets an instance stand wherever a (CorruptionException) -> Preferences function is
     * expected.
     */
    override fun invoke(e: CorruptionException): Preferences = handle(e)

    /**
     * Four shared instances with kinds 0 to 3; ServiceProvider uses the first three.
     */
    companion object {
        @JvmField
        val first: CorruptionHandler = CorruptionHandler(0)

        @JvmField
        val second: CorruptionHandler = CorruptionHandler(1)

        @JvmField
        val third: CorruptionHandler = CorruptionHandler(2)

        @JvmField
        val fourth: CorruptionHandler = CorruptionHandler(3)
    }
}
