package domain

/** Style of a content page button. */
enum class ButtonKind { PRIMARY, SECONDARY }
