package util

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Lets the user pick a file of any type and hands the picker's result to [onResult]. */
fun ComponentActivity.launchFilePicker(onResult: (ActivityResult) -> Unit) {
    var launcher: ActivityResultLauncher<Intent>? = null
    // The callback unregisters its own launcher, which is why it is a nullable var captured before
    // assignment. This frees the fixed key for the next pick.
    launcher = activityResultRegistry.register("file_picker", ActivityResultContracts.StartActivityForResult()) {
        launcher?.unregister()
        onResult(it)
    }
    launcher.launch(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"))
}
