package app.events

/** Source of the app's events; the graph's constant factory makes it, nothing reads it yet. */
class EventsProvider
