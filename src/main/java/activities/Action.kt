package activities

/** A marker span the HTML list handler puts at the start of a list item while it reads the item. */
interface Action
