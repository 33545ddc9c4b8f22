package app.mapping

import base.ComposeUtils

/** Subtitles mapper of the article mapper (the article mapper builds subtitles itself). */
class SubtitlesMapper : ComposeUtils()
