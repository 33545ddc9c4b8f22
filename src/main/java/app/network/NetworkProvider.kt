package app.network

/** The store finder graph's network module; its provides-methods stand in the factories that take it. */
class NetworkProvider
