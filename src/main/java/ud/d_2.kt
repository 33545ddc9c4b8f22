package ud

import androidx.compose.ui.Modifier
import common.tapGestures
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Members of a class the shrinker merged from several libraries, under their shrunk names. */
object d_2 {
    fun I0(rawType: Type, vararg typeArguments: Type): ParameterizedType = Types.newParameterizedType(rawType, *typeArguments)

    /** The app's tap gestures modifier (taps click, a long press starts onLongPress, any press ends with onRelease). */
    @Suppress("UNCHECKED_CAST")
    fun v0(modifier: Modifier, onClick: Any, onLongPress: Any, onRelease: Any, label: String, mask: Int): Modifier {
        onClick as () -> Unit; onLongPress as () -> Unit; onRelease as () -> Unit
        return modifier.tapGestures(onClick, onLongPress, onRelease)
    }
}
