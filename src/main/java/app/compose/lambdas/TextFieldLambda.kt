/*
 * Holds every argument of one text field composable so that Compose can replay that call when its
 * restart group recomposes.
 */
package app.compose.lambdas

import app.ui.compose.GridPadding
import app.ui.compose.SizeArranger
import arrangement.TextStyleHolder
import gestures.FlingConfig
import kotlin.jvm.internal.Lambda
import modifier.CursorBrush
import modifier.InteractionSource
import modifier.Modifier
import runtime.Composer
import widgets.ButtonComposables

class TextFieldLambda(
    @JvmField val modifier: Modifier,
    @JvmField val textFieldState: ListState,
    @JvmField val inputState: GridPadding,
    @JvmField val enabled: Boolean,
    @JvmField val readOnly: Boolean,
    @JvmField val colors: FlingConfig,
    @JvmField val singleLine: Boolean,
    @JvmField val maxLines: Int,
    @JvmField val interactionSource: InteractionSource,
    @JvmField val textStyle: TextStyleHolder,
    @JvmField val cursorBrush: CursorBrush,
    @JvmField val decorationBox: SizeArranger,
    @JvmField val onValueChange: Function1<*, *>,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The `changed` argument passed in is ignored. Bit 0 is set only on the first stored flag
     * word, the second is run through the helper unchanged, and the default mask is passed as is.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        ListItem.render(
            modifier,
            textFieldState,
            inputState,
            enabled,
            readOnly,
            colors,
            singleLine,
            maxLines,
            interactionSource,
            textStyle,
            cursorBrush,
            decorationBox,
            onValueChange,
            composer,
            ButtonComposables.updateChangedFlags(changedFlags or 0x1),
            ButtonComposables.updateChangedFlags(changedFlags2),
            defaultFlags
        )
    }
}
