package content

/** Horizontal alignment of a headline. */
enum class TextAlign { RIGHT, LEFT, CENTER }
