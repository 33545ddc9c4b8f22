package app.mapping

import base.ComposeUtils

/** Shopping list sub config mapper of the app config mapper. */
class ShoppingListSubConfigMapper : ComposeUtils()
