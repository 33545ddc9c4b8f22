package request

/** A one-off location request: its maximum age, priority, whether a fresh fix is required, and its impersonation. */
class RequestOptions(val maxAgeMillis: Long, val priority: Int, val requireFresh: Boolean, val impersonation: Any?)
