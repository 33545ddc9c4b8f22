package app.mainactivity.callbacks

/** The graph's network module; its provides-methods stand in the factories that take it. */
class ServiceModule
