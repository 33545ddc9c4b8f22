package app.session3

/** A backend's API base URL and the encoded credential sent as it stands with requests to it. */
class BaseUrl(val apiUrl: String, val webUrl: String)
