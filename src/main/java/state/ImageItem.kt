package state

/** An image a content item shows. */
interface ImageItem
