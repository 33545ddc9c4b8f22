package app.mapping

import base.ComposeUtils

/** Coordinate mapper of the store finder country mapper. */
class CoordinateMapper : ComposeUtils()
