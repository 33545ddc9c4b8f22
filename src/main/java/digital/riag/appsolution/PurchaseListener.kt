package digital.riag.appsolution

/** Ends a series of taps: posted 400 ms after the last one, it sets the count back. */
class PurchaseListener(private val activity: MainActivity) : Runnable {
    override fun run() {
        // Zero starts a new series, so the next tap counts as the first.
        activity.pendingRequestCount = 0
    }
}
