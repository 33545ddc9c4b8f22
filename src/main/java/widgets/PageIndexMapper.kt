package widgets

/** The item a page of a carousel without end shows: the page modulo the [count] items. */
class PageIndexMapper(private val count: Int) : (Int) -> Int {
    /**
     * E.g. page 5 of 3 items shows item 2; a count of zero throws.
     */
    override fun invoke(page: Int) = page % count
}
