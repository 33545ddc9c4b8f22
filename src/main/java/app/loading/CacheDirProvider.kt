package app.loading

import android.content.Context

import common.ArticleItemKt

import app.velsaria.IoUtils

import java.io.File

import kotlin.jvm.internal.Lambda

/**
 * Supplies a file lazily by kind. 0 and 1 both give the cache directory, and 2 to 4 give named
 * store files. Any other kind falls back to "featureFlag".
 */
class CacheDirProvider(private val context: Context, private val kind: Int) : Lambda<File>(0),
    Function0<File> {
    private fun createFile(): File {
        return when (kind) {
            0 -> IoUtils.cacheDirectory(context)
            1 -> IoUtils.cacheDirectory(context)
            2 -> ArticleItemKt.storeFile(context, "cart")
            3 -> ArticleItemKt.storeFile(context, "permissions")
            4 -> ArticleItemKt.storeFile(context, "rateLimit")
            else -> ArticleItemKt.storeFile(context, "featureFlag")
        }
    }

    override operator fun invoke() = createFile()
}
