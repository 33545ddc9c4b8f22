package app.mapping

import base.ComposeUtils

/** Coordinates mapper of the store finder's maps. */
class CoordinatesToDomainMapper : ComposeUtils()
