/*
 * Describes a text style as a font name with features and weight, fill and stroke brushes with
 * their alphas, letter spacing, fill and stroke colors, and shadow offset, radius and alpha.
 * Equality checks every field and requires exactly the same class. Colors are compared through
 * StyleCodes rather than with plain integer equality.
 */
package app.typography

import graphics.PaintSource
import graphics.StyleCodes

class TextStyle(
  val fontName: String,
  val fontFeatures: List<*>,
  val weight: Int,
  val fillBrush: PaintSource?,
  val fillAlpha: Float,
  val strokeBrush: PaintSource?,
  val strokeAlpha: Float,
  val letterSpacing: Float,
  val fillColor: Int,
  val strokeColor: Int,
  val shadowX: Float,
  val shadowY: Float,
  val shadowRadius: Float,
  val shadowAlpha: Float,
) : TextBase() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Because of the javaClass check, a subclass instance never equals a plain TextStyle, even
    // when every field matches.
    if (other == null || javaClass != other.javaClass) return false
    other as TextStyle
    if (fontName != other.fontName) return false
    if (fillBrush != other.fillBrush) return false
    if (fillAlpha != other.fillAlpha) return false
    if (strokeBrush != other.strokeBrush) return false
    if (strokeAlpha != other.strokeAlpha) return false
    if (letterSpacing != other.letterSpacing) return false
    if (!StyleCodes.fillEquals(fillColor, other.fillColor)) return false
    if (!StyleCodes.strokeEquals(strokeColor, other.strokeColor)) return false
    if (shadowX != other.shadowX) return false
    if (shadowY != other.shadowY) return false
    if (shadowRadius != other.shadowRadius) return false
    if (shadowAlpha != other.shadowAlpha) return false
    if (weight != other.weight) return false
    // fontFeatures uses List equality, so the element order and each element's own equals both
    // matter.
    if (fontFeatures != other.fontFeatures) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the fields with multiplier 31, starting from fontName. For example, if fontName hashes
    // to 1 and fontFeatures to 2, the result after the next line is 31*1+2 = 33.
    var result = fontName.hashCode()
    result = 31 * result + fontFeatures.hashCode()
    // A null brush contributes 0, which matches equals treating two null brushes as equal.
    result = 31 * result + (fillBrush?.hashCode() ?: 0)
    result = 31 * result + fillAlpha.hashCode()
    result = 31 * result + (strokeBrush?.hashCode() ?: 0)
    result = 31 * result + strokeAlpha.hashCode()
    result = 31 * result + letterSpacing.hashCode()
    result = 31 * result + fillColor.hashCode()
    result = 31 * result + strokeColor.hashCode()
    result = 31 * result + shadowX.hashCode()
    result = 31 * result + shadowY.hashCode()
    result = 31 * result + shadowRadius.hashCode()
    result = 31 * result + shadowAlpha.hashCode()
    result = 31 * result + weight.hashCode()
    return result
  }
}
