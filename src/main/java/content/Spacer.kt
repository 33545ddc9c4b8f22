package content

import app.content.Block
import app.content.ContentSection

/** Empty space of [height] dp. */
data class Spacer(val height: Int) : ContentSection, Block
