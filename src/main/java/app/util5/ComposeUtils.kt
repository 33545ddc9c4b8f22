package app.util5

/** Helpers the shrinker merged into one class: the page arithmetic of the endless carousels. */
object ComposeUtils {
    /** The page of a carousel that starts at [start] and repeats every [count] pages, shown at [index]. */
    fun floorMod(index: Int, start: Int, count: Int): Int = Math.floorMod(index - start, count)
}
