package app.store

/** One opening interval of a store: the English weekday name the backend sends and "HH:mm" times. */
data class OpeningHours(
    val dateTextFromBackend: String,
    val openingAt: String,
    val closingAt: String,
)
