package ud

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Members of a class the shrinker merged from several libraries, under their shrunk names. */
object d_2 {
    fun I0(rawType: Type, vararg typeArguments: Type): ParameterizedType = Types.newParameterizedType(rawType, *typeArguments)

    /** Taps click, a long press starts onLongPress, and onRelease runs when any press ends. */
    @Suppress("UNCHECKED_CAST")
    fun v0(modifier: Modifier, onClick: Any, onLongPress: Any, onRelease: Any, label: String, mask: Int): Modifier {
        onClick as () -> Unit; onLongPress as () -> Unit; onRelease as () -> Unit
        return modifier.pointerInput(onClick, onLongPress, onRelease) {
            detectTapGestures(onLongPress = { onLongPress() }, onPress = { tryAwaitRelease(); onRelease() }, onTap = { onClick() })
        }
    }
}
