package app.mapping

import base.ComposeUtils

/** Distribution type mapper of the app config mapper. */
class DistributeTypeMapper : ComposeUtils()
