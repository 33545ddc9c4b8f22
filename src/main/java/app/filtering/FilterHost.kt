package app.filtering

/** A screen that shows the filter screen over its list. */
interface FilterHost {
    /**
     * Only a getter is required, so implementers may compute the value on each read.
     */
    val isShowingFilters: Boolean
}
