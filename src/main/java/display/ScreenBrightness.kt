package display

/** A window's screen brightness: the user's own setting, or full brightness (a card to be scanned). */
enum class ScreenBrightness(val value: Float) {
    /**
     * -1 hands brightness back to the system setting, and 1 is full brightness.
     */
    USER_DEFAULT(-1f),
    MAX(1f),
}
