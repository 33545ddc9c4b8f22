package app.context

/** Holder of a context; the graph's constant factory makes it, nothing reads it yet. */
class ContextProvider
