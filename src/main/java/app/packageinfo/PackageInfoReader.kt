package app.packageinfo

import android.app.Application
import android.content.pm.PackageInfo

/** Reads the package info of the app itself. */
class PackageInfoReader(private val application: Application) {
    fun read(): PackageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
}
