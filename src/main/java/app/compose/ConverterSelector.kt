/*
 * Maps a value to another form through a fixed integer code, as a one-argument function. Each
 * branch casts its input to the type it expects, so a wrongly typed value throws
 * ClassCastException. Some branches convert the input, while others ignore it and return a fixed
 * result. The companion holds shared instances for some of the codes.
 */
package app.compose

import animation.AnimationSpecs
import animation.AnimationState
import animation.BidirectionalConverter
import animation.Converters
import animation.Offset
import animation.Vector4
import colorspace.ColorSpace
import colorspace.Density
import conversion.DensityLambda
import geometry.PackedIntSize
import graphics.ColorFilterValue
import graphics.Rect
import kotlin.jvm.functions.Function1
import layout.TileMath

// [type] selects the conversion that [invoke] performs.
class ConverterSelector(@JvmField val type: Int) :
    Function1<Any, Any> {
    /**
     * Codes 0 to 7 have their own branches, and any other code, such as 8, reaches the final
     * branch.
     */
    override fun invoke(value: Any): Any = when (type) {
        0 -> value as Boolean
        1 -> {
            val converted = Rect.convert((value as Rect).packed, ColorSpace.conversionTarget)
            val first = Rect.firstChannel(converted)
            val second = Rect.secondChannel(converted)
            val third = Rect.thirdChannel(converted)
            val fourth = Rect.fourthChannel(converted)
            // The fourth channel is placed first, ahead of the other three in their order.
            Vector4(fourth, first, second, third)
        }
        2 -> {
            val density = value as Density
            // The value read here is not used.
            Converters.primary
            // The result pairs the shared rectConverter with a DensityLambda built from the given
            // density.
            BidirectionalConverter(rectConverter, DensityLambda(density, 1))
        }
        3 -> {
            val packed = (value as ColorFilterValue).packed
            Offset(ColorFilterValue.first(packed), ColorFilterValue.second(packed))
        }
        4 -> {
            val offset = value as Offset
            // The two components of the offset are combined into a single packed ColorFilterValue.
            ColorFilterValue(androidx.compose.ui.graphics.a_2.h(offset.first, offset.second))
        }
        5 -> {
            value as AnimationState
            // Only the type of the input is checked. The same default spec comes back for every
            // state.
            AnimationSpecs.defaultSpec(0.0f, 7, null)
        }
        6 -> {
            value as PackedIntSize
            // Codes 6 and 7 behave alike: any size maps to a size packed from zero and zero.
            PackedIntSize(TileMath.pack(0, 0))
        }
        7 -> {
            value as PackedIntSize
            PackedIntSize(TileMath.pack(0, 0))
        }
        else -> {
            value as AnimationState
            // Only the type of the input is checked before a fixed value is returned.
            androidx.compose.animation.b_2.b
        }
    }

    /**
     * There are no shared instances for codes 3, 4 and 5, so callers build those directly.
     */
    companion object {
        @JvmField
        val booleanConverter = ConverterSelector(0)

        @JvmField
        val rectConverter = ConverterSelector(1)

        @JvmField
        val animationConverter = ConverterSelector(2)

        @JvmField
        val intSizeConverter = ConverterSelector(6)

        @JvmField
        val intSizeAltConverter = ConverterSelector(7)

        @JvmField
        val defaultConverter = ConverterSelector(8)
    }
}
