/*
 * Lays out content as a tiled grid through the owner's scope, turning the offset width and height
 * into tile coordinates using scale.
 */
package app.compose.lambdas

import g0.TileHost
import g0.TileHostImpl
import kotlin.jvm.internal.Lambda
import w1.TileMath
import z1.MeasureResult
import zm.TileDefaults

/**
 * The owner must be a TileHostImpl, since layoutAt casts it and any other TileHost throws
 * ClassCastException.
 */
class TileLayoutLambda(
    val owner: TileHost,
    val scale: Long,
    val offsetX: Int,
    val offsetY: Int,
    val variant: Int
) : Lambda<MeasureResult>(3), Function3<Int, Int, Function1<*, *>, MeasureResult> {
    /**
     * For width 100 and offsetX 4, TileMath.toTileX receives 104 along with scale.
     */
    override fun invoke(
        width: Int,
        height: Int,
        content: Function1<*, *>
    ): MeasureResult = when (variant) {
        0 -> layoutAt(width, height, content)
        1 -> layoutAt(width, height, content)
        else -> layoutAt(width, height, content)
    }

    // Every variant lays out the same way: the offset size, bounded by scale.
    fun layoutAt(width: Int, height: Int, content: Function1<*, *>): MeasureResult =
        (owner as TileHostImpl).scope.layoutTiled(TileMath.toTileX(width + offsetX, scale), TileMath.toTileY(height + offsetY, scale), TileDefaults.Grid, content)
}
