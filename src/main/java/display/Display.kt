package display

import android.content.Context

/** Whether the device's smallest width makes it a tablet (600 dp and more). */
fun Context.isLargeScreenDevice(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** Whether [context]'s screen gets the large layout. */
fun isLargeScreenLayout(context: Context): Boolean = context.isLargeScreenDevice()
