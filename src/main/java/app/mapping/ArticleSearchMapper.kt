package app.mapping

import base.ComposeUtils

/** Article search mapper of the app config mapper. */
class ArticleSearchMapper : ComposeUtils()
