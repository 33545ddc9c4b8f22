/*
 * Requests a batch of runtime permissions through the androidx permission-request intent and turns
 * the reply into a map from each permission name to a granted flag. getSynchronousResult answers
 * without launching anything when the array is empty or every permission is already granted.
 * Otherwise it returns null, so createIntent builds the request and parseResult later reads the
 * returned names and grant codes.
 */
package contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import compat.PermissionHelper
import java.util.ArrayList
import app.tasks.ConfigHolder
import state.ContentPageFragment

/**
 * Requests several permissions at once and reports for each one whether it was granted.
 */
class RequestMultiplePermissions : ResultContract() {
    override fun createIntent(context: ContentPageFragment, input: Any?): Intent {
        val permissions = input as Array<String>
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        // A cancelled result or a missing intent yields an empty map rather than null.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap<String, Boolean>()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

        if (grantResults == null || permissions == null) {
            return emptyMap<String, Boolean>()
        }

        val resultSize = grantResults.size
        val booleanList: MutableList<Boolean> = ArrayList(resultSize)
        for (grantResult in grantResults) {
            booleanList.add(grantResult == PackageManager.PERMISSION_GRANTED)
        }

        // zip stops at the shorter list, so extra names or grant codes are dropped. For example,
        // three names and two codes give two entries.
        return permissions.toList().zip(booleanList).toMap()
    }

    override fun getSynchronousResult(
            context: ContentPageFragment,
            input: Any?
    ): ConfigHolder? {
        val permissions = input as Array<String>
        if (permissions.isEmpty()) {
            return ConfigHolder(emptyMap<String, Boolean>())
        }

        var allGranted = true
        for (p in permissions) {
            if (PermissionHelper.checkPermission(context, p) !=
                    PackageManager.PERMISSION_GRANTED) {
                allGranted = false
                // A single denied permission is enough to launch the request.
                break
            }
        }
        if (allGranted) {
            val result = permissions.associateBy({ it }, { true })
            return ConfigHolder(result)
        }
        return null
    }
}
