package app.mapping

import base.ComposeUtils

/** Force update mapper of the app config mapper. */
class ForceUpdateMapper : ComposeUtils()
