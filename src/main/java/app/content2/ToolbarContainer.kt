package app.content2

/** The page's one-off events: logging out failed. */
enum class ToolbarContainer { LOGOUT_ERROR }
