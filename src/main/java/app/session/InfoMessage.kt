package app.session

/** A message of the session to show the user; the graph's constant factory makes it, nothing reads it yet. */
class InfoMessage
