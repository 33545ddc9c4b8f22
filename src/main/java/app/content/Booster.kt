/*
 * One BoosterSlider entry: an image, a title and an optional description, both texts typed as
 * Text.
 */
package app.content

import app.article4.Image
import app.snackbar.Text

data class Booster(val image: Image, val title: Text, val description: Text?)
