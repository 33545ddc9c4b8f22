/*
 * Holds a loaded drawable together with a fromMemory flag; equality and hashing both use the two
 * values, so equal results always hash alike.
 */
package app.loading

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableResult(drawable: BitmapDrawable, val fromMemory: Boolean) {
    val drawable: Drawable = drawable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult && drawable == other.drawable && fromMemory == other.fromMemory
    }

    override fun hashCode(): Int {
        return drawable.hashCode() * 31 + fromMemory.hashCode()
    }
}
