package content

import app.content.Block

/** A divider line between items of a container. */
data object Divider : Block
