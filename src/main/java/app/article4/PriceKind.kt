package app.article4

/** Kind of an article price as the UI shows it: regular, discounted or loyalty price. */
enum class PriceKind {
    ALL,
    DISCOUNT,
    LOYALTY
}
