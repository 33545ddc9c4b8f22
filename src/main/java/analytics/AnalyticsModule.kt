package analytics

/** The graph's module of the app-level stores (installation preferences, app rating); its provides-methods stand in the factories that take it. */
class AnalyticsModule
