/*
 * Lazily supplies a File chosen by an integer kind: kinds 0 and 1 return the app cache directory,
 * 2 to 4 return named preferences DataStore files, and any other value returns the featureFlag
 * file.
 */
package app.loading

import android.content.Context

import androidx.datastore.preferences.preferencesDataStoreFile

import java.io.File

import kotlin.jvm.internal.Lambda

class CacheDirProvider(private val context: Context, private val kind: Int) : Lambda<File>(0),
    Function0<File> {
    private fun createFile(): File {
        return when (kind) {
            0 -> context.cacheDir
            1 -> context.cacheDir
            2 -> context.preferencesDataStoreFile("cart")
            3 -> context.preferencesDataStoreFile("permissions")
            4 -> context.preferencesDataStoreFile("rateLimit")
            else -> context.preferencesDataStoreFile("featureFlag")
        }
    }

    /**
     * The file is resolved again on every call, because createFile runs each time and nothing is
     * stored.
     */
    override operator fun invoke() = createFile()
}
