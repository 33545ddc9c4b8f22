package app.executor

import androidx.core.content.pm.PackageInfoCompat
import app.packageinfo.PackageInfoReader

/** Version name and code of the installed app. */
class AppInfoSource(private val reader: PackageInfoReader) {
    val versionName: String get() = reader.read().versionName.orEmpty()
    val versionCode: Long get() = PackageInfoCompat.getLongVersionCode(reader.read())
}
