package storage

import android.content.Context

/** The preferences file where the app keeps what its rating prompt has seen. */
class AppStorage(context: Context) {
    /**
     * Private mode means only this app can read or write the file.
     */
    val sharedPreferences = context.getSharedPreferences("app_rating", Context.MODE_PRIVATE)
}
