/*
 * Wraps an optional ByteSource behind a closed flag that is guarded by the object's lock.
 * getSource returns the wrapped source until close runs, then throws IllegalStateException. close
 * sets the flag and quietly closes the source if there is one.
 */
package app.loading

import compose.ComposeUtils

import fs.ByteSource
import fs.FileSystems

import app.velsaria.IoUtils

internal class CloseableSource(private val source: ByteSource?, cacheDir: CacheDirProvider?, private val scope: ComposeUtils) :
    CloseableBase() {
    private var closed: Boolean = false
    private var onReady: (() -> Unit)? = null
    override fun getScope(): ComposeUtils {
        return scope
    }

    @Synchronized
    override fun close() {
        // The flag is set before the source is closed, so a later getSource fails even when no
        // source was ever wrapped.
        closed = true
        source?.let { IoUtils.closeQuietly(it) }
    }

    @Synchronized
    override fun getSource(): ByteSource {
        if (closed) {
            throw IllegalStateException("closed")
        }
        val current = source
        if (current != null) {
            return current
        }
        // No source and no file to open from: fails with a NullPointerException.
        val fileSystem = FileSystems.system
        fileSystem.open(null!!)
        throw NullPointerException()
    }
}
