package app.content

/** An item inside a content container. */
interface Block
