package app.logs

/** The companion objects the shrinker merged into one class; [kind] tells whose companion an instance is. */
class ArticleFilterLog(val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Int)
