package common

/** A connected client of a Play services API. */
interface ApiClient
