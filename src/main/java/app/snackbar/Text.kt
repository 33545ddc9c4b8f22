package app.snackbar

/**
 * A text for the user: a string resource with its format arguments ([StaticMessage]) or a ready
 * string ([DynamicMessage]).
 */
sealed class Text
