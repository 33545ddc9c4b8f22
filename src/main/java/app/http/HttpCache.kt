package app.http

import java.io.File
import okhttp3.Cache

/** The HTTP response cache of the app's API client. */
typealias HttpCache = Cache

/** An [HttpCache] in [directory], bounded to 10 MiB. */
fun HttpCache(directory: File): HttpCache = Cache(File(directory, "http"), 10L * 1024 * 1024)
